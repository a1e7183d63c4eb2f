/*
 * Bean that the token request in RongConnectService fills from the ReturnData payload; Gson
 * matches keys to these capitalised field names by default.
 */
package com.prilario.cepin.rong;

import java.io.Serializable;

/**
 * @Description: 融云token bean 对象
 */
public class RongToken implements Serializable {

	private static final long serialVersionUID = 7180148201605688498L;

	/**
	 * Passed to RongIM.connect as the login token.
	 */
	private String RongYunTokenId;

	private String UserId32;

	public String getRongYunTokenId() {
		return RongYunTokenId;
	}

	public String getUserId32() {
		return UserId32;
	}

	public void setRongYunTokenId(String rongYunTokenId) {
		RongYunTokenId = rongYunTokenId;
	}

	public void setUserId32(String userId32) {
		UserId32 = userId32;
	}
}
