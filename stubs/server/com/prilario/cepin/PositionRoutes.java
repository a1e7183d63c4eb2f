// A stand-in for the app's backend (not the real service): the position endpoints of StubServer.
package com.prilario.cepin;

import static com.prilario.cepin.StubServer.bool;
import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Positions come from seed/positions.json (key "positions"); each names its company (CompanyId = CustomerId, c1001..)
 * and carries the filter keys of the base database: CityCode (Region PathCode), JobFunction (BaseCode key), WorkYearKey,
 * EmployType (1 全职, 4 实习), PositionType (1 校园, 2 社会), Salary (the salary name itself). Lists are paged by pageIndex
 * (from 1) and pageSize; a page past the end answers ErrorCode 2000 "没有更多职位了".
 *
 *   /ThridEdition/Position/CustomRecommendPoisitionList  pageIndex, pageSize: top positions first, then the newest
 *   /ThridEdition/Position/ExpectPositionList   auth, paging: positions that fit a resume's ExpectJobFunction, ExpectCity
 *   /Position/Search_ForThird                   SearchKey (words in name or company), JobFunction, City, EmployType,
 *                                               Salary, WorkYear, PositionType (each may be empty = any), paging;
 *                                               nothing found: Status false, Message and ErrorMessage say so
 *   /Position/Detail                            positionId (+ userId, tokenId when logged in): PostDetail (CustomerId =
 *                                               its company, ApplyUsers its recruiters) with the user's IsCollection /
 *                                               IsDeliveried
 *   /Position/Collect, /Position/CancelCollect  auth, positionId: the user's CollectedPositions; Message says what was done
 *   /Resume/Delivery                            auth, positionId, resumeId (one of the user's Resumes): adds the position to
 *                                               the user's Delivered (its time in DeliveryDates); a second delivery or an
 *                                               incomplete resume is refused
 * A resume's fields are those of its entry in the user's Resumes, else of its seed in data "resumes" (by ResumeId).
 *   /ThridEdition/Position/SmairlPositionList   auth, positionId, size: positions of the same function or company
 */
final class PositionRoutes {

	private static final String[] POST = { "PositionId", "PositionName", "CompanyName", "Shortname", "CustomerId", "City",
			"Address", "Salary", "WorkYear", "EducationLevel", "Welfare", "PublishDate", "PositionType", "IsTop" };
	private static final String[] DETAIL = { "PositionName", "CompanyName", "City", "Salary", "PositionNature",
			"EducationLevel", "Age", "WorkYear", "PersonNumber", "PublishDate", "HtmlJobDescription", "Tags", "CustomerId",
			"ApplyUsers" };

	private final StubServer server;

	PositionRoutes(StubServer server) {
		this.server = server;
		server.route("/ThridEdition/Position/CustomRecommendPoisitionList", this::recommended);
		server.route("/ThridEdition/Position/ExpectPositionList", this::expected);
		server.route("/Position/Search_ForThird", this::search);
		server.route("/Position/Detail", this::detail);
		server.route("/Position/Collect", this::collect);
		server.route("/Position/CancelCollect", this::cancelCollect);
		server.route("/Resume/Delivery", this::deliver);
		server.route("/ThridEdition/Position/SmairlPositionList", this::similar);
	}

	private List<JsonObject> positions() {
		List<JsonObject> all = new ArrayList<>();
		for (JsonElement e : server.data("positions").getAsJsonArray())
			all.add(e.getAsJsonObject());
		all.sort(Comparator.comparing((JsonObject o) -> !bool(o, "IsTop")).thenComparing(o -> str(o, "PublishDate"),
				Comparator.reverseOrder()));
		return all;
	}

	private JsonObject position(Map<String, String> p) throws StubServer.Fail {
		String id = need(p, "positionId", "职位不存在");
		for (JsonObject o : positions())
			if (id.equals(str(o, "PositionId")))
				return o;
		throw new StubServer.Fail(0, "职位不存在");
	}

	/** The page the request asks for, as model/Post items; nothing at all or past the end fails. */
	private JsonElement page(List<JsonObject> found, Map<String, String> p, String none) throws StubServer.Fail {
		int index = Math.max(1, number(p.get("pageIndex"), 1)), size = Math.max(1, number(p.get("pageSize"), 15));
		if (found.isEmpty()) {
			server.message(none);
			throw new StubServer.Fail(0, none);
		}
		if ((index - 1) * size >= found.size())
			throw new StubServer.Fail(2000, "没有更多职位了");
		JsonArray out = new JsonArray();
		for (JsonObject o : found.subList((index - 1) * size, Math.min(found.size(), index * size)))
			out.add(pick(o, POST));
		return out;
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	// ---- endpoints

	private JsonElement recommended(Map<String, String> p) throws StubServer.Fail {
		return page(positions(), p, "暂无推荐职位");
	}

	private JsonElement expected(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		List<Predicate<JsonObject>> wishes = new ArrayList<>();
		for (JsonElement r : list(user, "Resumes")) {
			JsonObject resume = r.getAsJsonObject();
			String function = field(resume, "ExpectJobFunction"), city = field(resume, "ExpectCity");
			if (!empty(function) || !empty(city))
				wishes.add(o -> anyOf(function, v -> str(o, "JobFunction").startsWith(v)) && anyOf(city, v -> inCity(o, v)));
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : positions())
			if (wishes.stream().anyMatch(w -> w.test(o)))
				found.add(o);
		return page(found, p, "完善简历的求职意向，为你推荐合适的职位");
	}

	private JsonElement search(Map<String, String> p) throws StubServer.Fail {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : positions()) {
			String text = (str(o, "PositionName") + " " + str(o, "CompanyName") + " " + str(o, "Shortname"))
					.toLowerCase(Locale.ROOT);
			boolean fits = true;
			for (String word : p.getOrDefault("SearchKey", "").toLowerCase(Locale.ROOT).trim().split("\\s+"))
				fits &= text.contains(word);
			fits &= anyOf(p.get("JobFunction"), v -> str(o, "JobFunction").startsWith(v));
			fits &= anyOf(p.get("City"), v -> inCity(o, v));
			fits &= anyOf(p.get("EmployType"), v -> v.equals(str(o, "EmployType")));
			fits &= anyOf(p.get("Salary"), v -> v.equals(str(o, "Salary")));
			fits &= anyOf(p.get("WorkYear"), v -> v.equals(str(o, "WorkYearKey")));
			fits &= anyOf(p.get("PositionType"), v -> v.equals(str(o, "PositionType")));
			if (fits)
				found.add(o);
		}
		return page(found, p, "没有找到符合条件的职位");
	}

	private JsonElement detail(Map<String, String> p) throws StubServer.Fail {
		JsonObject position = position(p);
		JsonObject user = empty(p.get("userId")) || empty(p.get("tokenId")) ? null : server.auth(p);
		JsonObject detail = pick(position, DETAIL);
		String id = str(position, "PositionId");
		detail.addProperty("IsCollection", user != null && list(user, "CollectedPositions").contains(new JsonPrimitive(id)) ? 1 : 0);
		detail.addProperty("IsDeliveried", user != null && list(user, "Delivered").contains(new JsonPrimitive(id)) ? 1 : 0);
		return detail;
	}

	private JsonElement collect(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonPrimitive id = new JsonPrimitive(str(position(p), "PositionId"));
		JsonArray collected = list(user, "CollectedPositions");
		if (!collected.contains(id))
			collected.add(id);
		server.message("收藏成功");
		return new JsonPrimitive("");
	}

	private JsonElement cancelCollect(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		list(user, "CollectedPositions").remove(new JsonPrimitive(need(p, "positionId", "职位不存在")));
		server.message("已取消收藏");
		return new JsonPrimitive("");
	}

	private JsonElement deliver(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonPrimitive id = new JsonPrimitive(str(position(p), "PositionId"));
		String resumeId = need(p, "resumeId", "请选择简历");
		JsonObject resume = null;
		for (JsonElement r : list(user, "Resumes"))
			if (resumeId.equals(str(r.getAsJsonObject(), "ResumeId")))
				resume = r.getAsJsonObject();
		if (resume == null)
			throw new StubServer.Fail(0, "简历不存在");
		if ("false".equals(field(resume, "IsCompleteResume")))
			throw new StubServer.Fail(0, "简历不完善，请完善后再投递");
		JsonArray delivered = list(user, "Delivered");
		if (delivered.contains(id))
			throw new StubServer.Fail(0, "三天内不允许重复投递同样职位");
		delivered.add(id);
		if (!user.has("DeliveryDates"))
			user.add("DeliveryDates", new JsonObject());
		user.getAsJsonObject("DeliveryDates").addProperty(id.getAsString(), NewsRoutes.now());
		server.message("投递成功");
		return new JsonPrimitive("");
	}

	private JsonElement similar(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject position = position(p);
		String function = str(position, "JobFunction");
		String group = function.substring(0, Math.min(4, function.length()));
		int size = Math.max(1, number(p.get("size"), 3));
		JsonArray out = new JsonArray();
		for (JsonObject o : positions())
			if (out.size() < size && o != position && !list(user, "Delivered").contains(o.get("PositionId"))
					&& (str(o, "JobFunction").startsWith(group) || str(o, "CustomerId").equals(str(position, "CustomerId"))))
				out.add(pick(o, POST));
		return out;
	}

	/** A field of one of the user's resumes: its entry's, else that of its seed in data "resumes" (by ResumeId). */
	private String field(JsonObject resume, String key) {
		JsonElement seeds = server.data("resumes");
		if (resume.has(key) || seeds == null || !seeds.getAsJsonObject().has(str(resume, "ResumeId")))
			return str(resume, key);
		return str(seeds.getAsJsonObject().getAsJsonObject(str(resume, "ResumeId")), key);
	}

	// ---- matching

	/** Empty = any; otherwise any of the comma-separated values (either comma) fits. */
	private static boolean anyOf(String values, Predicate<String> fits) {
		if (empty(values))
			return true;
		for (String v : values.replace('，', ',').split(","))
			if (!v.trim().isEmpty() && fits.test(v.trim()))
				return true;
		return false;
	}

	/** A region PathCode (itself or one above it; 126 = 全国) or the city's name. */
	private static boolean inCity(JsonObject o, String v) {
		String code = str(o, "CityCode");
		return v.equals("126") || v.equals(code) || code.startsWith(v + ".") || v.equals(str(o, "City"));
	}
}
