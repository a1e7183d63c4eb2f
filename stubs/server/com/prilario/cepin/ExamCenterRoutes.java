// Part of the server stand-in (not the real service): the assessment centre of the old app.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.prilario.cepin.NewsRoutes.page;
import static com.prilario.cepin.StubServer.str;

/**
 * Assessments come from seed/assessments.json ("assessments"); each belongs to the user in its UserId.
 *   /AppExamCenter/GetMyList   auth, pageIndex, pageSize: the user's assessments (model/Assessment)
 */
final class ExamCenterRoutes {
	private final StubServer server;

	ExamCenterRoutes(StubServer server) {
		this.server = server;
		server.route("/AppExamCenter/GetMyList", this::myList);
	}

	private JsonElement myList(Map<String, String> p) throws StubServer.Fail {
		String userId = str(server.auth(p), "UserId");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : server.data("assessments").getAsJsonArray())
			if (userId.equals(str(e.getAsJsonObject(), "UserId")))
				found.add(e.getAsJsonObject());
		JsonArray out = new JsonArray();
		for (JsonObject a : page(found, p)) {
			JsonObject bin = a.deepCopy();
			bin.remove("UserId");
			out.add(bin);
		}
		return out;
	}
}
