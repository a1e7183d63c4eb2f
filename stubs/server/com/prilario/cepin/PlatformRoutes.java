// Part of the stand-in for the app's backend (not the real service): the platform endpoints.
package com.prilario.cepin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * /ThridEdition/User/UpdateAppVersion   auth, appType, appVersion: the version the user's app reports, stored on the
 *                                       user (AppType, AppVersion); Data ""
 */
final class PlatformRoutes {

	PlatformRoutes(StubServer server) {
		server.route("/ThridEdition/User/UpdateAppVersion", p -> updateAppVersion(server, p));
	}

	private static JsonElement updateAppVersion(StubServer server, Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String version = StubServer.need(p, "appVersion", "版本号不能为空");
		user.addProperty("AppType", p.getOrDefault("appType", ""));
		user.addProperty("AppVersion", version);
		return new JsonPrimitive("");
	}
}
