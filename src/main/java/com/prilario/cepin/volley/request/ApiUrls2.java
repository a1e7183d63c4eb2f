/*
 * Fixed endpoint addresses of the app's server, one static getter per action, each returning an
 * absolute URL on one host with a controller and action path. Nothing is built or cached, and
 * every call returns the same literal. Callers add query strings themselves, as
 * GsonRequest.buildUrl does, or post forms to the address. Two getters are aliases that delegate
 * to other getters, so their endpoints change together with their targets. GsonRequest's relogin
 * picks between the own-account and third-party login addresses from the saved platform.
 */
package com.prilario.cepin.volley.request;

/**
 * Only static getters and no fields, so there is no state to set up before the first call.
 */
public class ApiUrls2 {
	/**
	 * 平台自有注册用户登录
	 * */
	public static final String getLoginUrl() {
		// GsonRequest.getLoginUrl returns this address only when the saved platform equals
		// LoginType.CEPIN's type, and login then posts the stored account and password to it as a
		// form.
		return "http://app3.api-host.example/User/Login";
	}
	
	/**
	 * 平台第三方登录
	 * */
	public static final String getThirdPartLoginUrl() {
		// GsonRequest.getLoginUrl chooses this for every platform value other than CEPIN's,
		// including an unknown one, and login sends uId, userName and type here.
		return "http://app3.api-host.example/User/ThirdPartLogin";
	}
	
	/**
	 * 第三方登录用户注册
	 * */
	public static final String getRegisterForThirdUrl() {
		// Separate from getRegisterAndBindUrl further down, which serves the register-and-bind
		// flow for the same kind of user.
		return "http://app3.api-host.example/User/Register_ForThird";
	}
	
	/**
	 * 实习列表
	 * */
	public static final String getInternshipListUrl() {
		return "http://app3.api-host.example/AppInternship/GetList";
	}
	
	/**
	 * 双选会
	 * */
	public static final String getCampusFairUrl() {
		return "http://app3.api-host.example/AppCampusFair/Get";
	}
	
	/**
	 * 招聘会
	 * */
	public static final String getJobFairUrl() {
		return "http://app3.api-host.example/AppJobFair/Get";
	}
	
	/**
	 * 实习详细
	 * */
	public static final String getInternshipUrl() {
		return "http://app3.api-host.example/AppInternship/Get";
	}
	
	/**
	 * 提交反馈
	 * */
	public static final String getFeedbackUrl() {
		return "http://app3.api-host.example/User/Feedback";
	}
	
	/**
	 * 忘记密码
	 * */
	public static final String getForgotPasswordUrl() {
		// Own-account reset. Third-party accounts reset through getForgotPasswordForThirdUrl, and
		// the reset SMS has its own sender in getSendForgotPasswordMsgUrl rather than the general
		// code sender.
		return "http://app3.api-host.example/User/ForgotPassword";
	}
	
	
	/**
	 * 发现列表
	 * */
	public static final String getDiscoveryListUrl() {
		return "http://app3.api-host.example/AppDiscovery/GetList";
	}
	
	/**
	 * 发现数量
	 * */
	public static final String getDiscoveryCountUrl() {
		return "http://app3.api-host.example/AppDiscovery/GetCount";
	}
	
	
	/**
	 * 资讯banner
	 * */
	public static final String getNewsBannerUrl() {
		return "http://app3.api-host.example/News/GetBanner";
	}
	
	/**
	 * 资讯列表
	 * */
	public static final String getNewsListUrl() {
		return "http://app3.api-host.example/News/GetList";
	}
	
	/**
	 * 获取一条资讯
	 * */
	public static final String getNewsUrl() {
		return "http://app3.api-host.example/News/Get";
	}
	
	/**
	 * 资讯评论列表
	 * */
	public static final String getNewsCommentListUrl() {
		return "http://app3.api-host.example/News/GetCommentList";
	}
	
	/**
	 * 评论回复列表
	 * */
	public static final String getNewsCommentReplyListUrl() {
		return "http://app3.api-host.example/News/GetCommentReplyList";
	}
	
	/**
	 * 获取单条资讯评论
	 * */
	public static final String getNewsCommentUrl() {
		return "http://app3.api-host.example/News/GetComment";
	}
	
	/**
	 * 资讯问列表
	 * */
	public static final String getAskListUrl() {
		return "http://app3.api-host.example/News/GetAskList";
	}
	
	
	/**
	 * 资讯问详细
	 * */
	public static final String getAskUrl() {
		return "http://app3.api-host.example/News/GetAsk";
	}
	
	
	/**
	 * 获取资讯问评论
	 * */
	public static final String getAskCommentListUrl() {
		return "http://app3.api-host.example/News/GetAskCommentList";
	}
	
	
	/**
	 * 获取资讯问回复列表
	 * */
	public static final String getAskCommentReplyListUrl() {
		return "http://app3.api-host.example/News/GetAskCommentReplyList";
	}
	
	
	/**
	 * 获取资讯问单条评论
	 * */
	public static final String getAskCommentUrl() {
		return "http://app3.api-host.example/News/GetAskComment";
	}
	
	/**
	 * 企业详细信息
	 * */
	public static final String getCompanyDetailUrl() {
		return "http://app3.api-host.example/Company/Detail";
	}
	
	/**
	 * 打开App上报接口
	 * */
	public static final String getOpenAppUrl() {
		return "http://app3.api-host.example/Common/OpenApp";
	}
	
	/**
	 * 更新数据库
	 * */
	public static final String getUpdateDbUrl() {
		return "http://app3.api-host.example/Common/UpdateDB";
	}
	
	/**
	 * 是否有新资讯
	 * */
	public static final String getIsNewNewsUrl() {
		return "http://app3.api-host.example/News/IsNewNews";
	}
	
	/**
	 * 广告列表
	 * */
	public static final String getAdvertisementListUrl() {
		return "http://app3.api-host.example/Common/GetAdvertisementList";
	}
	
	/**
	 * 摇一摇里的剩余次数
	 * */
	public static final String getRockSurplusCountUrl() {
		return "http://app3.api-host.example/Position/RockSurplusCount";
	}
	
	/**
	 * 摇一摇
	 * */
	public static final String getRockUrl() {
		return "http://app3.api-host.example/Position/Rock";
	}
	
	/**
	 * 发送手机验证码
	 * */
	public static final String getSendMobileValidateSmsUrl() {
		return "http://app3.api-host.example/User/SendMobileValidateSms";
	}
	
	/**
	 * 第三方忘记密码
	 * */
	public static final String getForgotPasswordForThirdUrl() {
		return "http://app3.api-host.example/User/ForgotPassword_ForThird";
	}
	
	/**
	 * 发送忘记密码短信
	 * */
	public static final String getSendForgotPasswordMsgUrl() {
		return "http://app3.api-host.example/User/SendForgotPasswordMsg";
	}
	
	/**
	 * 修改手机号
	 * */
	public static final String getEditMobileUrl() {
		return "http://app3.api-host.example/User/EditMobile";
	}
	
	
	/**
	 * 修改邮箱
	 * */
	public static final String getEditEmailUrl() {
		return "http://app3.api-host.example/User/EditEmail";
	}
	
	public static final String getBindMobileUrl() {
		// Always yields getEditMobileUrl's address, so binding a number and editing it reach the
		// same endpoint, and changing getEditMobileUrl moves both.
		return getEditMobileUrl();
	}
	
	public static final String getSendCodeUrl() {
		// Same delegation for codes: it returns getSendMobileValidateSmsUrl's address, not the
		// fast-login or register-bind code endpoints below.
		return getSendMobileValidateSmsUrl();
	}

	/**
	 * 第三方登录用户绑定已有的测聘账号
	 * */
	public static final String getBindAccountUrl() {
		return "http://app3.api-host.example/User/BindAccount";
	}

	/**
	 * 快捷登录：发送短信验证码
	 * */
	public static final String getSendFastLoginCodeUrl() {
		// The fast-login group has three endpoints: this one sends the code,
		// getCheckFastLoginCodeUrl checks it, and getFastLoginUrl logs in with the number and
		// code.
		return "http://app3.api-host.example/User/SendFastLoginCode";
	}

	/**
	 * 快捷登录：校验短信验证码
	 * */
	public static final String getCheckFastLoginCodeUrl() {
		return "http://app3.api-host.example/User/CheckFastLoginCode";
	}

	/**
	 * 快捷登录：用手机号和短信验证码登录
	 * */
	public static final String getFastLoginUrl() {
		return "http://app3.api-host.example/User/FastLogin";
	}

	/**
	 * 注册并绑定：发送手机验证码
	 * */
	public static final String getSendRegisterBindCodeUrl() {
		return "http://app3.api-host.example/User/SendRegisterBindCode";
	}

	/**
	 * 第三方登录用户注册测聘账号并绑定
	 * */
	public static final String getRegisterAndBindUrl() {
		return "http://app3.api-host.example/User/RegisterAndBind";
	}

	/**
	 * 登录用户绑定手机号后重新登录
	 * */
	public static final String getBindMobileAndLoginUrl() {
		return "http://app3.api-host.example/User/BindMobileAndLogin";
	}

	/**
	 * 为我推荐的职位（按简历匹配）
	 * */
	public static final String getRecommendWorkListUrl() {
		return "http://app3.api-host.example/RecommendWork/GetList";
	}

	/**
	 * 删除推荐的职位
	 * */
	public static final String getDeleteRecommendWorkUrl() {
		return "http://app3.api-host.example/RecommendWork/Delete";
	}

	/**
	 * 热门城市
	 * */
	public static final String getHotCityListUrl() {
		return "http://app3.api-host.example/Common/GetHotCityList";
	}

	/**
	 * 企业邀请我做的测评
	 * */
	public static final String getInviteEvaluationListUrl() {
		return "http://app3.api-host.example/Evaluation/GetInviteList";
	}
}
