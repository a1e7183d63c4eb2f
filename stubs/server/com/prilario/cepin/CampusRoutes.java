// Part of the server stand-in (not the real service): campus fairs and their collections.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.prilario.cepin.NewsRoutes.page;
import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

/**
 * Campus fairs come from seed/campus.json ("campusFairs", FairId f1001..); a user's collected fairs
 * are the ids in its "CollectedFairs".
 *   /DynamicState/GetCampusFairList  pageIndex, pageSize: fairs, newest published first (CampusItem)
 *   /CampusFair/Detail               fairId (+ auth, optional): the fair (Campus), HasCollected for that user
 *   /CampusFair/Collect, CancelCollect        auth, fairId: adds it to / removes it from the user's collection
 *   /CampusFair/CollectionList       auth, pageIndex, pageSize: the collected fairs (CampusItem)
 *   /CampusFair/BatchCancelCollect   auth, fairIds (comma separated): removes them
 *   /Company/CampusFairList          customerId, pageIndex, pageSize: that company's fairs (Campus)
 */
final class CampusRoutes {
	private final StubServer server;

	CampusRoutes(StubServer server) {
		this.server = server;
		server.route("/DynamicState/GetCampusFairList", p -> items(fairs(null), p));
		server.route("/CampusFair/Detail", this::detail);
		server.route("/CampusFair/Collect", p -> collect(p, true));
		server.route("/CampusFair/CancelCollect", p -> collect(p, false));
		server.route("/CampusFair/CollectionList", this::collectionList);
		server.route("/CampusFair/BatchCancelCollect", this::batchCancel);
		server.route("/Company/CampusFairList", this::companyFairs);
	}

	/** All fairs (or those of these ids), newest published first. */
	private List<JsonObject> fairs(List<String> ids) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : server.data("campusFairs").getAsJsonArray())
			if (ids == null || ids.contains(str(e.getAsJsonObject(), "FairId")))
				found.add(e.getAsJsonObject());
		found.sort((a, b) -> str(b, "PublishDate").compareTo(str(a, "PublishDate")));
		return found;
	}

	private JsonElement items(List<JsonObject> fairs, Map<String, String> p) {
		JsonArray out = new JsonArray();
		for (JsonObject f : page(fairs, p))
			out.add(pick(f, "FairName", "FairId", "BeginTime", "PublishDate", "Address"));
		return out;
	}

	private JsonObject fair(String fairId) throws StubServer.Fail {
		for (JsonObject f : fairs(Collections.singletonList(fairId)))
			return f;
		throw new StubServer.Fail(0, "宣讲会不存在");
	}

	private JsonElement detail(Map<String, String> p) throws StubServer.Fail {
		JsonObject campus = fair(need(p, "fairId", "宣讲会不存在")).deepCopy();
		boolean collected = false;
		if (!empty(p.get("tokenId")))
			collected = contains(list(server.auth(p), "CollectedFairs"), str(campus, "FairId"));
		campus.addProperty("HasCollected", collected);
		return campus;
	}

	private static boolean contains(JsonArray ids, String id) {
		return ids.contains(new JsonPrimitive(id));
	}

	private JsonElement collect(Map<String, String> p, boolean add) throws StubServer.Fail {
		JsonArray ids = list(server.auth(p), "CollectedFairs");
		String fairId = str(fair(need(p, "fairId", "宣讲会不存在")), "FairId");
		if (add && !contains(ids, fairId))
			ids.add(fairId);
		if (!add)
			ids.remove(new JsonPrimitive(fairId));
		server.message(add ? "关注成功" : "已取消关注");
		return new JsonPrimitive("");
	}

	private JsonElement collectionList(Map<String, String> p) throws StubServer.Fail {
		List<String> ids = new ArrayList<>();
		for (JsonElement id : list(server.auth(p), "CollectedFairs"))
			ids.add(id.getAsString());
		return items(fairs(ids), p);
	}

	private JsonElement batchCancel(Map<String, String> p) throws StubServer.Fail {
		JsonArray ids = list(server.auth(p), "CollectedFairs");
		for (String id : Arrays.asList(need(p, "fairIds", "请选择宣讲会").split(",")))
			ids.remove(new JsonPrimitive(id.trim()));
		server.message("已取消关注");
		return new JsonPrimitive("");
	}

	private JsonElement companyFairs(Map<String, String> p) throws StubServer.Fail {
		String customerId = need(p, "customerId", "企业不存在");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject f : fairs(null))
			if (customerId.equals(str(f, "CustomerId")))
				found.add(f);
		return NewsRoutes.array(page(found, p));
	}
}
