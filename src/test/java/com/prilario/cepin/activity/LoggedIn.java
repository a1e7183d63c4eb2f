/*
 * Recreates without the UI the state that an earlier run of the app leaves behind. baseDatabase
 * copies the raw base database into the app's databases directory. The as method posts the account
 * and password to the login endpoint, then saves the returned user id, name and token through
 * SessionManager. Tests call these after AppHost.install, and call as only after the stub server
 * has started.
 */
package com.prilario.cepin.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What an earlier start of the app leaves: a saved login, the base database. */
public final class LoggedIn {
	private LoggedIn() {
	}

	/** The base-code database, copied from res/raw as the start screen does at first start. */
	public static void baseDatabase() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// REPLACE_EXISTING lets this run again over an earlier copy. The databases directory must
		// already exist under AppHost.DATA_DIR.
		try (java.io.InputStream in = app.getResources().openRawResource(com.prilario.cepin.R.raw.base)) {
			java.nio.file.Files.copy(in, new java.io.File(com.prilario.cepin.AppHost.DATA_DIR + "/databases/base.db").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Logs in at the server and stores the session as the login screen does. */
	public static void as(String account, String password) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.jobs.example/User/Login").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			// The account and password are sent as given, without URL encoding; the test accounts
			// use only letters and digits.
			out.write(("account=" + account + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		JsonObject bin;
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
			// Only the Data object is read. UserId, UserName and TokenId must all be present,
			// since Gson's get returns null for a missing key and getAsString on that throws.
			bin = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("Data");
		}
		UserInfo user = new UserInfo();
		user.setUserId(bin.get("UserId").getAsString());
		user.setUserName(bin.get("UserName").getAsString());
		user.setTokenId(bin.get("TokenId").getAsString());
		new SessionManager().saveUserInfo(RuntimeEnvironment.getApplication(), user);
	}
}
