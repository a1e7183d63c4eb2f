// Part of the stand-in for the app's backend (not the real service): the platform endpoints.
package com.prilario.cepin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * /ThridEdition/User/UpdateAppVersion   auth, appType, appVersion: the version the user's app reports, stored on the
 *                                       user (AppType, AppVersion); Data ""
 * /Common/UpdateDB                      version (of the app's base-code database): UpdateBean {Version, Url} of the
 *                                       newest one (seed/platform.json "baseDb"), Url "" unless it is newer than the
 *                                       app's; this stand-in serves no files, so the attachment lives elsewhere
 */
final class PlatformRoutes {

	PlatformRoutes(StubServer server) {
		server.route("/ThridEdition/User/UpdateAppVersion", p -> updateAppVersion(server, p));
		server.route("/Common/UpdateDB", p -> updateDb(server, p));
	}

	private static JsonElement updateDb(StubServer server, Map<String, String> p) {
		JsonObject newest = server.data("baseDb").getAsJsonObject();
		String version = StubServer.str(newest, "Version");
		JsonObject update = new JsonObject();
		update.addProperty("Version", version);
		update.addProperty("Url", number(version) > number(p.get("version")) ? StubServer.str(newest, "Url") : "");
		return update;
	}

	private static int number(String version) {
		try {
			return Integer.parseInt(version.trim());
		} catch (RuntimeException notANumber) {
			return 0;
		}
	}

	private static JsonElement updateAppVersion(StubServer server, Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String version = StubServer.need(p, "appVersion", "版本号不能为空");
		user.addProperty("AppType", p.getOrDefault("appType", ""));
		user.addProperty("AppVersion", version);
		return new JsonPrimitive("");
	}
}
