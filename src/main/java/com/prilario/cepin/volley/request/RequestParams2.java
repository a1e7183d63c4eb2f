/*
 * Builds the parameter maps sent with server requests. Each static method creates a new HashMap,
 * puts its arguments under fixed key names and returns it, so the caller owns the map and later
 * calls never share it. No method checks its input except buildCustomerParams. A null argument is
 * stored as a null value, which HashMap accepts. Key spelling and case differ between methods, for
 * example UUID, userId and uId, and each key is sent exactly as written. A few builders only
 * forward to others, so their key set is defined by the target method.
 */
package com.prilario.cepin.volley.request;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestParams2 {
	
	/**
	 * Login uses lowercase account and password keys. Registration uses Account and Password with
	 * capitals, so the two maps never share those keys.
	 */
	public static HashMap<String, String> buildLoginParams(String account,
			String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", password);
		return params;
	}
	public static HashMap<String, String> buildBindParams(String uId,
			String inviteCode, String userName , String type) {
		// All four values are put as given, with no check on type or on empty strings.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uId", uId);
		params.put("inviteCode", inviteCode);
		params.put("userName", userName);
		params.put("type", type);
		return params;
	}

	public static HashMap<String, String> buildRegisterParams(String account,
			String inviteCode, String validateCode, String password, String comeFrom) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Account, Validatecode and Password start with a capital, while inviteCode and comeFrom
		// do not. Each key reaches the server with exactly this casing.
		params.put("Account", account);
		params.put("inviteCode", inviteCode);
		params.put("Validatecode", validateCode);
		params.put("Password", password);
		params.put("comeFrom", comeFrom);
		return params;
	}

	public static HashMap<String, String> buildJobSearchParams(String userId,
			String companyName,
			String citys, String schools, String date, String dateType, String pageIndex,
			String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("companyName", companyName);
		params.put("citys", citys);
		params.put("schools", schools);
		params.put("date", date);
		params.put("dateType", dateType);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		// isDetail is always added even though no argument sets it, so every job search map holds
		// nine keys.
		params.put("isDetail", "");
		return params;
	}
	public static HashMap<String, String> buildCampusFairCollectParams(String userId,
			String fairId) {
		// The campus fair, job fair and internship collect builders produce identical userId and
		// fairId maps. Nothing in the map marks which fair type is meant.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("fairId", fairId);
		return params;
	}
	
	public static HashMap<String, String> buildJobFairCollectParams(String userId,
			String fairId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("fairId", fairId);
		return params;
	}
	
	public static HashMap<String, String> buildInternshipCollectParams(String userId,
			String fairId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("fairId", fairId);
		return params;
	}


	public static HashMap<String, String> buildVerifyCodeParams(String mobileOrEmail,
			String contentText) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobileOrEmail", mobileOrEmail);
		params.put("contentText", contentText);
		return params;
	}
	
	public static HashMap<String, String> buildEmailParams(String email) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		return params;
	}
	public static HashMap<String, String> buildDatedPageParams(String date, String pageIndex, String pageSize) {
		// Paging values are strings, so callers convert numbers first. For example, page 2 with 20
		// items per page becomes pageIndex "2" and pageSize "20".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("date", date);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}

    public static HashMap<String, String> buildDateParams(String date) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        return params;
    }

	public static HashMap<String, String> buildNewsListParams(String uuid, String newsTypeName, String pageIndex, String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The key is upper-case UUID here, unlike the camel-case userId used by the fair and job
		// search builders.
		params.put("UUID", uuid);
		params.put("newsTypeName", newsTypeName);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildNewsIdParams(String newsId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("newsId", newsId);
		return params;
	}
	public static HashMap<String, String> buildNewsCommentListParams(String newsId, String commentId, String isNew, String pageIndex, String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("newsId", newsId);
		params.put("commentId", commentId);
		params.put("isNew", isNew);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildReplyListParams(String parentId, String commentId, String isNew,
			String pageIndex, String pageSize) {
		// The key set matches buildAskReplyListParams exactly. Only the endpoint each map is sent
		// to tells the two apart.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", parentId);
		params.put("commentId", commentId);
		params.put("isNew", isNew);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildReplyIdParams(String parentId, String commentId) {
		// Identical in keys to buildAskReplyIdParams.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", parentId);
		params.put("commentId", commentId);
		return params;
	}
    public static HashMap<String, String> buildSearchParams(String uuid, String type,String key,
															String pageIndex, String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UUID", uuid);
		params.put("type", type);
		params.put("key", key);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildAskIdParams(String askId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("askId", askId);
		return params;
	}
	public static HashMap<String, String> buildAskCommentListParams(String askId, String commentId, String isNew, String pageIndex, String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("askId", askId);
		params.put("commentId", commentId);
		params.put("isNew", isNew);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildAskReplyListParams(String parentId, String commentId, String isNew, String pageIndex, String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", parentId);
		params.put("commentId", commentId);
		params.put("isNew", isNew);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		return params;
	}
	public static HashMap<String, String> buildAskReplyIdParams(String parentId, String commentId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", parentId);
		params.put("commentId", commentId);
		return params;
	}
	public static HashMap<String, String> buildCustomerParams(String customerId, String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("customerId", customerId);
		// customerId is always put, but UserId with a capital U is put only when userId is neither
		// null nor of zero length. A null userId gives a one-key map, while userId "42" gives two
		// keys.
		if(!TextUtils.isEmpty(userId)) {
            params.put("UserId", userId);
        }
		return params;
	}
	public static HashMap<String, String> buildOpenReferParams(String uuid, String openRefer) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UUID", uuid);
		params.put("openRefer", openRefer);
		return params;
	}
    public static HashMap<String, String> buildVersionParams(String version) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("version", version);
        return params;
    }
    public static HashMap<String, String> buildUuidParams(String uuid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UUID", uuid);
        return params;
    }
	public static HashMap<String, String> buildTypeParams(String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		return params;
	}
    public static HashMap<String, String> buildUuidParams2(String uuid) {
        // Builds exactly the same single UUID map as buildUuidParams.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UUID", uuid);
        return params;
    }
    /** The shake for a position: the user's uuid, the city (or region names) and job function codes. */
    public static HashMap<String, String> shakeParams(String uuid, String region, String jobCodes) {
        // Forwards its arguments in order, so region is stored under City and jobCodes under
        // Function.
        return buildCityFunctionParams(uuid, region, jobCodes);
    }

    public static HashMap<String, String> buildCityFunctionParams(String uuid, String city, String function) {
        HashMap<String, String> params = new HashMap<String, String>();
        // UUID, City and Function are all capitalised keys.
        params.put("UUID", uuid);
        params.put("City", city);
        params.put("Function", function);
        return params;
    }
	public static HashMap<String, String> getCompanyDetailParams(String userId, String companyId) {
		// The arguments arrive as userId then companyId, but buildCustomerParams takes customerId
		// first, so they are swapped here. companyId becomes customerId, and userId is dropped
		// when null or of zero length.
		return buildCustomerParams(companyId, userId);
	}
	public static HashMap<String, String> getCepinAdParams(String adType) {
		// adType is stored under the type key, so the map equals buildTypeParams(adType).
		return buildTypeParams(adType);
	}
	
}
