/*
 * Mutable session record holding a token, user, media and platform values and two times. isActived
 * uses lastActive and expiresIn to judge whether the session still has more than a fixed margin of
 * life left.
 */
package com.prilario.cepin.volley.model;

public class OSession {
	private String token;
	private long lastActive;
	private long expiresIn;
	private String uId;
	private String mediaId;
	private String mediaName;
	private String platform;
	/**
	 * Safety margin of 10 × 60 × 1000 = 600,000 ms, ten minutes.
	 */
	public static final long OFFERS = 10 * 60 * 1000;

	public OSession() {
	}

	public OSession(String token, long expiresIn, long lastActive, String uId,
			String mediaId, String mediaName, String platform) {
		super();
		this.token = token;
		this.expiresIn = expiresIn;
		this.lastActive = lastActive;
		this.uId = uId;
		this.mediaId = mediaId;
		this.mediaName = mediaName;
		this.platform = platform;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public long getLastActive() {
		return lastActive;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getMediaName() {
		return mediaName;
	}

	public String getPlatform() {
		return platform;
	}

	public String getToken() {
		return token;
	}

	public String getuId() {
		return uId;
	}

	public boolean isActived() {
		// True only if the expiry time lastActive + expiresIn is more than ten minutes ahead of
		// now, so both values must be in epoch milliseconds. Example: lastActive 1,000,000 and
		// expiresIn 3,600,000 give 4,600,000, which is true while the clock reads below 4,000,000.
		if (lastActive + expiresIn > System.currentTimeMillis() + OFFERS) {
			return true;
		}
		return false;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setuId(String uId) {
		this.uId = uId;
	}

	@Override
	public String toString() {
		return "OSession [token=" + token + ", lastActive=" + lastActive
				+ ", expiresIn=" + expiresIn + ", uId=" + uId + ", mediaId="
				+ mediaId + ", mediaName=" + mediaName + ", platform="
				+ platform + "]";
	}

}
