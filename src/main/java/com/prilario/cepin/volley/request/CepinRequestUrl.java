/*
 * Builds the full HTTP endpoint addresses the app's network requests are sent to, by joining one
 * fixed host string with a fixed path for each server action. Every method is static and
 * stateless, so callers can use any of them at any time and in any order. None of them adds query
 * parameters or a request body; callers must supply those when they build the request. Several
 * paths differ from their method names, so check the path string rather than the name when wiring
 * a request.
 */
package com.prilario.cepin.volley.request;

public class CepinRequestUrl {
	/**
	 * There is no trailing slash here because every path below starts with "/". Changing this one
	 * value moves all endpoints to a new host or scheme together.
	 */
	private static final String BASE_URL = "http://app2.jobportal.example";

	public static final String getLoginUrl() {
		return BASE_URL.concat("/User/Login");
	}

	public static final String getThirdPartLoginUrl() {
		return BASE_URL.concat("/User/ThirdPartLogin");
	}

	public static final String getRegisterUrl() {
		return BASE_URL.concat("/User/Register_ForThird");
	}

	/**
	 * This path and the one in getPractiseFairUrl share the AppInternship prefix; this one ends in
	 * GetList and that one ends in Get.
	 */
	public static final String getPractiseListUrl() {
		return BASE_URL.concat("/AppInternship/GetList");
	}

	public static final String getCampusFairUrl() {
		return BASE_URL.concat("/AppCampusFair/Get");
	}

	public static final String getRecruitFairUrl() {
		return BASE_URL.concat("/AppJobFair/Get");
	}

	public static final String getPractiseFairUrl() {
		return BASE_URL.concat("/AppInternship/Get");
	}

	public static final String getFeedBackUrl() {
		return BASE_URL.concat("/User/Feedback");
	}

	public static final String getForgotPasswordUrl() {
		return BASE_URL.concat("/User/ForgotPassword");
	}

	public static final String getDiscoveryListUrl() {
		return BASE_URL.concat("/AppDiscovery/GetList");
	}

	public static final String getDiscoveryNewCountUrl() {
		return BASE_URL.concat("/AppDiscovery/GetCount");
	}

	public static final String getJobGuideBannerUrl() {
		return BASE_URL.concat("/News/GetBanner");
	}

	public static final String getJobGuideNewsListUrl() {
		return BASE_URL.concat("/News/GetList");
	}

	public static final String getJobGuideNewsDetailUrl() {
		return BASE_URL.concat("/News/Get");
	}

	public static final String getCommentListUrl() {
		return BASE_URL.concat("/News/GetCommentList");
	}

	public static final String getCommentReplyListUrl() {
		return BASE_URL.concat("/News/GetCommentReplyList");
	}

	/**
	 * Despite its name, this returns an endpoint URL, the same as the methods named with Url.
	 */
	public static final String getComment() {
		return BASE_URL.concat("/News/GetComment");
	}

	public static final String getAskListUrl() {
		return BASE_URL.concat("/News/GetAskList");
	}

	public static final String getAskUrl() {
		return BASE_URL.concat("/News/GetAsk");
	}

	public static final String getAskCommentsLists() {
		return BASE_URL.concat("/News/GetAskCommentList");
	}

	public static final String getAskCommentReplyListUrl() {
		return BASE_URL.concat("/News/GetAskCommentReplyList");
	}

	public static final String getAskCommentUrl() {
		return BASE_URL.concat("/News/GetAskComment");
	}

	public static final String getCompanyDetailUrl() {
		return BASE_URL.concat("/Company/Detail");
	}

	public static final String getOpenAppUrl() {
		return BASE_URL.concat("/Common/OpenApp");
	}

	public static final String getUpdateDBUrl() {
		return BASE_URL.concat("/Common/UpdateDB");
	}

	public static final String getCareerGuiderStatusUrl() {
		return BASE_URL.concat("/News/IsNewNews");
	}
	
	public static final String getCepinAdUrl() {
		return BASE_URL.concat("/Common/GetAdvertisementList");
	}
	
	public static final String getRockCount() {
		return BASE_URL.concat("/Position/RockSurplusCount");
	}
	
	public static final String getRock() {
		return BASE_URL.concat("/Position/Rock");
	}
	
	public static final String getSmsCodeUrl() {
		return BASE_URL.concat("/User/SendMobileValidateSms");
	}
	
	/**
	 * This maps to the ForgotPassword_ForThird path, not a path named after mobile.
	 */
	public static final String getRebackMobileUrl() {
		return BASE_URL.concat("/User/ForgotPassword_ForThird");
	}
	
	/**
	 * This maps to SendForgotPasswordMsg, which is a different path from the one in
	 * getForgotPasswordUrl.
	 */
	public static final String getValidateAccountUrl() {
		return BASE_URL.concat("/User/SendForgotPasswordMsg");
	}
	
	public static final String getBindMobileUrl() {
		return BASE_URL.concat("/User/EditMobile");
	}
	
	public static final String getBindEmailUrl() {
		return BASE_URL.concat("/User/EditEmail");
	}
}
