// A stand-in for the app's backend (not the real service): companies, follows, collected positions, delivery records.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

/**
 * Companies come from seed/companies.json ("companies", keyed by CustomerId); a company's positions are the positions
 * (seed/positions.json) whose CustomerId or CompanyId names it. Per user: CollectedCompanies, CollectedPositions and
 * Delivered hold ids (newest last), DeliveryDates the time of each delivery; a Delivered entry may also be an object
 * {PositionId, ApplyDate, Viewed, ViewedDate}.
 * Lists answer newest first, paged by pageIndex (from 1) and pageSize; a page past the end answers ErrorCode 2000.
 *
 *   /Company/Detail              customerId [, UserId]: Company with IsCollection (for that user) and its first positions
 *   /Company/PositionList        customerId, pageIndex, pageSize: the company's positions
 *   /Company/Collect             auth, customerId: the user follows the company (Message 收藏成功)
 *   /Company/CancelCollect       auth, customerId: the user stops following it (Message 已取消收藏, as the batch cancels)
 *   /Company/FocusList           auth, pageIndex, pageSize: the companies the user follows
 *   /Company/BatchCancelCollect  auth, customerIds ("c1,c2,"): stops following those
 *   /Position/CollectionList     auth, pageIndex, pageSize: the positions the user collected
 *   /Position/BatchCancelCollect auth, positionIds ("p1,p2,"): removes those from the collection
 *   /Resume/DeliveriedList       auth, pageIndex, pageSize: the user's deliveries, position fields plus ApplyDate, Viewed, ViewedDate
 *   /Resume/SearchCustomerList   auth, resumeId, pageIndex, pageSize: the companies that viewed that resume of the user
 *                                (the resume's ViewedBy ids, newest last)
 */
final class CompanyRoutes {

	/** How many positions the detail carries; the rest are on /Company/PositionList. */
	private static final int DETAIL_POSITIONS = 3;
	private static final String[] POST_FIELDS = { "PositionId", "PositionName", "CompanyName", "Shortname", "CustomerId",
			"City", "Address", "Salary", "WorkYear", "EducationLevel", "Welfare", "PublishDate", "PositionType", "IsTop" };

	private final StubServer server;

	CompanyRoutes(StubServer server) {
		this.server = server;
		server.route("/Company/Detail", this::detail);
		server.route("/Company/PositionList", this::positionList);
		server.route("/Company/Collect", this::collect);
		server.route("/Company/CancelCollect", this::cancelCollect);
		server.route("/Company/FocusList", this::focusList);
		server.route("/Company/BatchCancelCollect", this::batchCancelCompanies);
		server.route("/Position/CollectionList", this::positionCollectionList);
		server.route("/Position/BatchCancelCollect", this::batchCancelPositions);
		server.route("/Resume/DeliveriedList", this::deliveredList);
		server.route("/Resume/SearchCustomerList", this::resumeViewers);
	}

	private JsonElement detail(Map<String, String> p) throws StubServer.Fail {
		JsonObject company = company(need(p, "customerId", "企业编号不能为空"));
		JsonObject answer = company.deepCopy();
		String userId = p.get("UserId");
		JsonObject user = StubServer.empty(userId) ? null : server.find(u -> userId.equals(str(u, "UserId")));
		answer.addProperty("IsCollection", user != null && ids(list(user, "CollectedCompanies")).contains(str(company, "CustomerId")) ? 1 : 0);
		List<JsonObject> positions = positionsOf(str(company, "CustomerId"));
		answer.add("AppPositionInfoList", array(positions.subList(0, Math.min(DETAIL_POSITIONS, positions.size()))));
		return answer;
	}

	private JsonElement positionList(Map<String, String> p) throws StubServer.Fail {
		JsonObject company = company(need(p, "customerId", "企业编号不能为空"));
		return page(positionsOf(str(company, "CustomerId")), p);
	}

	private JsonElement collect(Map<String, String> p) throws StubServer.Fail {
		JsonArray followed = list(server.auth(p), "CollectedCompanies");
		String id = str(company(need(p, "customerId", "企业编号不能为空")), "CustomerId");
		if (ids(followed).contains(id))
			throw new StubServer.Fail(0, "你已经收藏过该企业");
		followed.add(id);
		server.message("收藏成功");
		return new JsonPrimitive("");
	}

	private JsonElement cancelCollect(Map<String, String> p) throws StubServer.Fail {
		JsonArray followed = list(server.auth(p), "CollectedCompanies");
		if (!remove(followed, need(p, "customerId", "企业编号不能为空")))
			throw new StubServer.Fail(0, "你还没有收藏该企业");
		server.message("已取消收藏");
		return new JsonPrimitive("");
	}

	private JsonElement focusList(Map<String, String> p) throws StubServer.Fail {
		return companyList(list(server.auth(p), "CollectedCompanies"), p);
	}

	private JsonElement resumeViewers(Map<String, String> p) throws StubServer.Fail {
		String resumeId = need(p, "resumeId", "简历编号不能为空");
		for (JsonElement resume : list(server.auth(p), "Resumes"))
			if (resumeId.equals(str(resume.getAsJsonObject(), "ResumeId")))
				return companyList(list(resume.getAsJsonObject(), "ViewedBy"), p);
		throw new StubServer.Fail(0, "简历不存在");
	}

	/** The companies of these ids, newest first, paged. */
	private JsonElement companyList(JsonArray ids, Map<String, String> p) throws StubServer.Fail {
		List<JsonObject> companies = new ArrayList<>();
		for (String id : ids(ids)) {
			JsonObject company = find("companies", "CustomerId", id);
			if (company != null) {
				JsonObject item = pick(company, "CustomerId", "CompanyName", "Logo", "IndustryName", "Industry", "Address",
						"CompanySize", "CompanyNature");
				item.add("CompanyLogo", company.get("Logo"));
				companies.add(item);
			}
		}
		Collections.reverse(companies);
		return page(companies, p);
	}

	private JsonElement batchCancelCompanies(Map<String, String> p) throws StubServer.Fail {
		JsonArray followed = list(server.auth(p), "CollectedCompanies");
		for (String id : need(p, "customerIds", "请选择要取消收藏的企业").split(","))
			remove(followed, id.trim());
		server.message("已取消收藏");
		return new JsonPrimitive("");
	}

	private JsonElement positionCollectionList(Map<String, String> p) throws StubServer.Fail {
		List<JsonObject> posts = new ArrayList<>();
		for (String id : ids(list(server.auth(p), "CollectedPositions"))) {
			JsonObject position = find("positions", "PositionId", id);
			if (position != null)
				posts.add(post(position));
		}
		Collections.reverse(posts);
		return page(posts, p);
	}

	private JsonElement batchCancelPositions(Map<String, String> p) throws StubServer.Fail {
		JsonArray collected = list(server.auth(p), "CollectedPositions");
		for (String id : need(p, "positionIds", "请选择要取消收藏的职位").split(","))
			remove(collected, id.trim());
		server.message("已取消收藏");
		return new JsonPrimitive("");
	}

	private JsonElement deliveredList(Map<String, String> p) throws StubServer.Fail {
		List<JsonObject> delivers = new ArrayList<>();
		JsonObject user = server.auth(p);
		JsonObject dates = user.has("DeliveryDates") ? user.getAsJsonObject("DeliveryDates") : new JsonObject();
		for (JsonElement entry : list(user, "Delivered")) {
			JsonObject position = find("positions", "PositionId", id(entry));
			if (position == null)
				continue;
			JsonObject deliver = post(position);
			JsonObject record = entry.isJsonObject() ? entry.getAsJsonObject() : new JsonObject();
			deliver.addProperty("ApplyDate", record.has("ApplyDate") ? str(record, "ApplyDate") : str(dates, id(entry)));
			deliver.addProperty("Viewed", record.has("Viewed") ? record.get("Viewed").getAsInt() : 0);
			deliver.addProperty("ViewedDate", str(record, "ViewedDate"));
			delivers.add(deliver);
		}
		Collections.reverse(delivers);
		return page(delivers, p);
	}

	// ---- helpers

	private JsonObject company(String id) throws StubServer.Fail {
		JsonObject company = find("companies", "CustomerId", id);
		if (company == null)
			throw new StubServer.Fail(0, "该企业不存在");
		return company;
	}

	private JsonObject find(String table, String key, String id) {
		JsonElement rows = server.data(table);
		if (rows != null)
			for (JsonElement row : rows.getAsJsonArray())
				if (id.equals(str(row.getAsJsonObject(), key)))
					return row.getAsJsonObject();
		return null;
	}

	private List<JsonObject> positionsOf(String customerId) {
		List<JsonObject> posts = new ArrayList<>();
		JsonElement rows = server.data("positions");
		if (rows != null)
			for (JsonElement row : rows.getAsJsonArray()) {
				JsonObject position = row.getAsJsonObject();
				if (customerId.equals(str(position, "CustomerId")) || customerId.equals(str(position, "CompanyId")))
					posts.add(post(position));
			}
		return posts;
	}

	/** A position as the app's list item (model/Post). */
	private static JsonObject post(JsonObject position) {
		JsonObject post = pick(position, POST_FIELDS);
		if (!post.has("CustomerId"))
			post.addProperty("CustomerId", str(position, "CompanyId"));
		return post;
	}

	/** The id of a per-user entry: the entry itself, or its PositionId / CustomerId. */
	private static String id(JsonElement entry) {
		if (entry.isJsonObject()) {
			JsonObject o = entry.getAsJsonObject();
			return o.has("PositionId") ? str(o, "PositionId") : str(o, "CustomerId");
		}
		return entry.getAsString();
	}

	private static List<String> ids(JsonArray entries) {
		List<String> ids = new ArrayList<>();
		for (JsonElement entry : entries)
			ids.add(id(entry));
		return ids;
	}

	private static boolean remove(JsonArray entries, String id) {
		for (int i = 0; i < entries.size(); i++)
			if (id(entries.get(i)).equals(id)) {
				entries.remove(i);
				return true;
			}
		return false;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows)
			array.add(row.deepCopy());
		return array;
	}

	/** One page of rows: pageIndex from 1, pageSize rows (15 when not given); an empty first page is an empty list. */
	private static JsonArray page(List<JsonObject> rows, Map<String, String> p) throws StubServer.Fail {
		int index, size;
		try {
			index = Integer.parseInt(p.getOrDefault("pageIndex", "1").trim());
			size = Integer.parseInt(p.getOrDefault("pageSize", "15").trim());
		} catch (NumberFormatException e) {
			throw new StubServer.Fail(0, "分页参数错误");
		}
		if (index < 1 || size < 1)
			throw new StubServer.Fail(0, "分页参数错误");
		long from = (long) (index - 1) * size;
		if (index > 1 && from >= rows.size())
			throw new StubServer.Fail(2000, "没有更多了");
		return array(from >= rows.size() ? Collections.emptyList() : rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
	}
}
