// A stand-in for the app's backend (not the real service): assessments companies invite the user to, positions recommended to the user.
package com.prilario.cepin;

import static com.prilario.cepin.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Both lists come from seed/invites.json, each entry naming its user in UserId; pages by pageIndex (from 1) and
 * pageSize; a page past the end answers ErrorCode 2000.
 *
 *   /Evaluation/GetInviteList     auth, paging: the user's invited assessments (model/Evaluation), newest first
 *   /RecommendWork/GetList        auth, paging: positions recommended to the user (model/RecommendWork)
 *   /RecommendWork/Delete         auth, ids (comma-separated Id): removes them from the user's recommendations
 */
final class InviteRoutes {

	private final StubServer server;

	InviteRoutes(StubServer server) {
		this.server = server;
		server.route("/Evaluation/GetInviteList", p -> page(p, "evaluations"));
		server.route("/RecommendWork/GetList", p -> page(p, "recommendWorks"));
		server.route("/RecommendWork/Delete", this::delete);
	}

	private JsonElement page(Map<String, String> p, String key) throws StubServer.Fail {
		String userId = str(server.auth(p), "UserId");
		JsonArray mine = new JsonArray();
		for (JsonElement e : server.data(key).getAsJsonArray())
			if (userId.equals(str(e.getAsJsonObject(), "UserId")))
				mine.add(e.deepCopy());
		int index = number(p.get("pageIndex"), 1), size = number(p.get("pageSize"), 10);
		int from = (index - 1) * size;
		if (from >= mine.size() && index > 1)
			throw new StubServer.Fail(2000, "没有更多了");
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(from + size, mine.size()); i++)
			page.add(mine.get(i));
		return page;
	}

	private JsonElement delete(Map<String, String> p) throws StubServer.Fail {
		String userId = str(server.auth(p), "UserId");
		Set<String> ids = new HashSet<>(Arrays.asList(StubServer.need(p, "ids", "请选择要删除的职位").split(",")));
		JsonArray works = server.data("recommendWorks").getAsJsonArray();
		for (int i = works.size() - 1; i >= 0; i--) {
			JsonObject work = works.get(i).getAsJsonObject();
			if (userId.equals(str(work, "UserId")) && ids.contains(str(work, "Id")))
				works.remove(i);
		}
		return new JsonPrimitive("");
	}

	private static int number(String value, int fallback) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
