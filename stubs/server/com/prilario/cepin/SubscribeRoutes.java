// Part of the server stand-in (not the real service): a user's position and campus fair subscriptions.
package com.prilario.cepin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static com.prilario.cepin.StubServer.str;

/**
 * Kept on the user: "PositionSubscribe" (the conditions, as model/PostSubscribe) and
 * "CampusSubscribe" (the schools, comma separated).
 *   /DynamicState/GetSubscribePosition   auth: the conditions (empty ones when none)
 *   /DynamicState/SubscribePosition      auth, address, jobPropertys, salary, jobFunctions, industries, companyNature, companySize
 *   /DynamicState/GetSubscribeCampusFair auth: {schools}
 *   /DynamicState/SubscribeCampusFair    auth, schools (none: no subscription)
 */
final class SubscribeRoutes {
	private static final String[] CONDITIONS = {"address", "jobPropertys", "salary", "jobFunctions", "industries", "companyNature", "companySize"};
	private final StubServer server;

	SubscribeRoutes(StubServer server) {
		this.server = server;
		server.route("/DynamicState/GetSubscribePosition", this::position);
		server.route("/DynamicState/SubscribePosition", this::subscribePosition);
		server.route("/DynamicState/GetSubscribeCampusFair", this::campus);
		server.route("/DynamicState/SubscribeCampusFair", this::subscribeCampus);
	}

	private JsonElement position(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject subscribe = user.has("PositionSubscribe") ? user.getAsJsonObject("PositionSubscribe") : new JsonObject();
		JsonObject out = new JsonObject();
		for (String key : CONDITIONS)
			out.addProperty(key, str(subscribe, key));
		return out;
	}

	private JsonElement subscribePosition(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject subscribe = new JsonObject();
		for (String key : CONDITIONS)
			subscribe.addProperty(key, p.getOrDefault(key, ""));
		user.add("PositionSubscribe", subscribe);
		server.message("订阅成功");
		return new JsonPrimitive("");
	}

	private JsonElement campus(Map<String, String> p) throws StubServer.Fail {
		JsonObject out = new JsonObject();
		out.addProperty("schools", str(server.auth(p), "CampusSubscribe"));
		return out;
	}

	private JsonElement subscribeCampus(Map<String, String> p) throws StubServer.Fail {
		server.auth(p).addProperty("CampusSubscribe", p.getOrDefault("schools", ""));
		return new JsonPrimitive("");
	}
}
