// Part of the server stand-in (not the real service): the endpoints of the old app's screens that no other area serves.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

/**
 * Seed in seed/oldapp.json: "shakesPerDay", "companyMessages" (letters of companies to a user), and the stores
 * "feedbacks", "chatPositions" (the position a chat started from, per pair of users), "deviceChecks" (UUID -> time of
 * its last count of dynamics), "shakes" (UUID -> {Date, Used}). Positions are data "positions", campus fairs
 * "campusFairs", assessments "assessments", articles "news" and questions "asks" of the other areas.
 *   /User/ForgotPassword                 email of a user: answers that the new password is mailed; unknown mail refused
 *   /User/Feedback                       content, contact (+ auth when logged in): stored
 *   /User/GetFriend                      friendUserId: that user's name, photo and signature (model/User)
 *   /Position/Search                     Key, t (100 position name, 101 company name), pageIndex, pageSize: Posts, newest first
 *   /Position/RockSurplusCount           UUID (the old app's device id, may be empty): {SurplusCount} left today
 *   /Position/Rock                       UUID, City (city names, comma separated, may be empty), Function (job function
 *                                        codes, may be empty): one position that fits, as ShakeInfo; uses a shake. No
 *                                        shake left, or no fitting position: Status false
 *   /DynamicState/GetPositionList        UUID, pageIndex, pageSize: companies with their positions, newest first (CompanyDynamic)
 *   /DynamicState/GetCompanyMessageList  auth: the user's letters from companies, newest first (model/CompanyMsg)
 *   /DynamicState/GetCount               UUID (+ auth): per kind (工作动态, 宣讲会, 测评中心, 系统消息) the count of what came since
 *                                        the device last asked (all at its first ask; 系统消息 = the user's unread messages)
 *   /Rongcloud/GetToken                  auth: a chat token for the user (RongToken)
 *   /Rongcloud/getPosition               auth, SendUserId, TargetUserId: the position their chat started from (RongPost)
 *   /Rongcloud/SavePosition              auth, SendUserId, TargetUserId, PositionId, PositionName, CompanyId, CompanyName
 *   /Resume/AddMicroResume               auth, ResumeName, ChineseName, School, SchoolId, Major, MajorKey, GraduateDate,
 *                                        Gender, UserRemark, Degree, DegreeKey: added to the user's Resumes; {ResumeId}
 *   /Resume/UpdateMicroResume            the same with ResumeId of one of the user's Resumes
 */
final class OldAppRoutes {
	private static final String[] MICRO = { "ResumeName", "ChineseName", "School", "SchoolId", "Major", "MajorKey", "GraduateDate",
			"Gender", "UserRemark", "Degree", "DegreeKey" };
	private static final String[] POST = { "PositionId", "PositionName", "CompanyName", "Shortname", "CustomerId", "City",
			"Address", "Salary", "WorkYear", "EducationLevel", "Welfare", "PublishDate", "PositionType", "PositionNature" };
	private final StubServer server;
	private final Random random = new Random();

	OldAppRoutes(StubServer server) {
		this.server = server;
		server.route("/User/ForgotPassword", this::forgot);
		server.route("/User/Feedback", this::feedback);
		server.route("/User/GetFriend", this::friend);
		server.route("/Position/Search", this::search);
		server.route("/Position/RockSurplusCount", p -> surplus(p.getOrDefault("UUID", "")));
		server.route("/Position/Rock", this::rock);
		server.route("/DynamicState/GetPositionList", this::positionDynamics);
		server.route("/DynamicState/GetCompanyMessageList", this::companyMessages);
		server.route("/DynamicState/GetCount", this::count);
		server.route("/Rongcloud/GetToken", this::token);
		server.route("/Rongcloud/getPosition", this::chatPosition);
		server.route("/Rongcloud/SavePosition", this::saveChatPosition);
		server.route("/Resume/AddMicroResume", p -> saveMicroResume(p, false));
		server.route("/Resume/UpdateMicroResume", p -> saveMicroResume(p, true));
	}

	private JsonArray array(String key) {
		JsonElement e = server.data(key);
		return e == null ? new JsonArray() : e.getAsJsonArray();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static int page(Map<String, String> p, String key, int otherwise) {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The items of this page (pageIndex from 1); past the end: ErrorCode 2000. */
	private static JsonArray paged(List<JsonObject> all, Map<String, String> p) throws StubServer.Fail {
		int index = Math.max(1, page(p, "pageIndex", 1)), size = Math.max(1, page(p, "pageSize", 10));
		JsonArray out = new JsonArray();
		for (int i = (index - 1) * size; i < all.size() && i < index * size; i++)
			out.add(all.get(i));
		if (out.size() == 0 && index > 1)
			throw new StubServer.Fail(2000, "没有更多了");
		return out;
	}

	private static List<JsonObject> newestFirst(JsonArray items, String dateKey) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : items)
			list.add(e.getAsJsonObject());
		list.sort((a, b) -> str(b, dateKey).compareTo(str(a, dateKey)));
		return list;
	}

	private JsonElement forgot(Map<String, String> p) throws StubServer.Fail {
		String email = need(p, "email", "请输入邮箱");
		JsonObject user = server.find(u -> email.equalsIgnoreCase(str(u, "Email")));
		if (user == null)
			throw new StubServer.Fail(0, "该邮箱尚未注册");
		list(user, "PasswordMails").add(now());
		server.message("新密码已发送到您的邮箱，请查收");
		return new JsonPrimitive("");
	}

	private JsonElement feedback(Map<String, String> p) throws StubServer.Fail {
		JsonObject item = new JsonObject();
		item.addProperty("Content", need(p, "content", "请输入反馈内容"));
		item.addProperty("Contact", need(p, "contact", "请输入手机或邮箱"));
		item.addProperty("UserId", empty(p.get("userId")) ? "" : str(server.auth(p), "UserId"));
		item.addProperty("CreateDate", now());
		array("feedbacks").add(item);
		server.message("感谢您的反馈");
		return new JsonPrimitive("");
	}

	private JsonElement friend(Map<String, String> p) throws StubServer.Fail {
		String id = need(p, "friendUserId", "用户不存在");
		JsonObject user = server.find(u -> id.equals(str(u, "UserId")) || id.equals(str(u, "UserId").replace("-", "")));
		if (user == null)
			throw new StubServer.Fail(0, "用户不存在");
		return pick(user, "UserName", "PhotoUrl", "PersonalitySignature");
	}

	private JsonElement search(Map<String, String> p) throws StubServer.Fail {
		String key = need(p, "Key", "请输入搜索条件");
		String field = "101".equals(p.get("t")) ? "CompanyName" : "PositionName";
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject position : newestFirst(array("positions"), "PublishDate"))
			if (str(position, field).contains(key))
				found.add(pick(position, POST));
		if (found.isEmpty())
			throw new StubServer.Fail(0, "没有找到符合条件的职位");
		return paged(found, p);
	}

	/** The device's shakes of today: {Date, Used}. */
	private JsonObject shakes(String uuid) {
		JsonObject all = server.data("shakes").getAsJsonObject();
		String today = now().substring(0, 10);
		if (!all.has(uuid) || !today.equals(str(all.getAsJsonObject(uuid), "Date"))) {
			JsonObject day = new JsonObject();
			day.addProperty("Date", today);
			day.addProperty("Used", 0);
			all.add(uuid, day);
		}
		return all.getAsJsonObject(uuid);
	}

	private int left(String uuid) {
		return server.data("shakesPerDay").getAsInt() - shakes(uuid).get("Used").getAsInt();
	}

	private JsonElement surplus(String uuid) {
		JsonObject out = new JsonObject();
		out.addProperty("SurplusCount", Math.max(0, left(uuid)));
		return out;
	}

	private static boolean fits(String value, String wanted) {
		if (empty(wanted))
			return true;
		for (String w : wanted.split(","))
			if (!empty(w) && value.startsWith(w.trim()))
				return true;
		return false;
	}

	private JsonElement rock(Map<String, String> p) throws StubServer.Fail {
		String uuid = p.getOrDefault("UUID", "");
		if (left(uuid) <= 0)
			throw new StubServer.Fail(0, "今天的机会已经用完了，明天再来吧");
		List<JsonObject> fitting = new ArrayList<>();
		for (JsonElement e : array("positions")) {
			JsonObject position = e.getAsJsonObject();
			if (fits(str(position, "City"), p.get("City")) && fits(str(position, "JobFunction"), p.get("Function")))
				fitting.add(position);
		}
		if (fitting.isEmpty())
			throw new StubServer.Fail(0, "没有摇到合适的职位，换个条件试试");
		JsonObject shake = shakes(uuid);
		shake.addProperty("Used", shake.get("Used").getAsInt() + 1);
		JsonObject position = fitting.get(random.nextInt(fitting.size()));
		JsonObject info = pick(position, POST);
		info.addProperty("PositionIndustry", str(position, "JobFunction"));
		info.addProperty("PositionRequirement", str(position, "HtmlJobDescription"));
		return info;
	}

	private JsonElement positionDynamics(Map<String, String> p) throws StubServer.Fail {
		Map<String, JsonObject> companies = new LinkedHashMap<>();
		for (JsonObject position : newestFirst(array("positions"), "PublishDate")) {
			String id = str(position, "CustomerId");
			JsonObject company = companies.get(id);
			if (company == null) {
				company = new JsonObject();
				company.addProperty("CustomerId", id);
				company.addProperty("CompanyName", str(position, "CompanyName"));
				company.addProperty("CreateDate", str(position, "PublishDate"));
				company.addProperty("Logo", "");
				company.add("PositionList", new JsonArray());
				companies.put(id, company);
			}
			company.getAsJsonArray("PositionList").add(pick(position, POST));
		}
		return paged(new ArrayList<>(companies.values()), p);
	}

	private JsonElement companyMessages(Map<String, String> p) throws StubServer.Fail {
		String userId = str(server.auth(p), "UserId");
		JsonArray out = new JsonArray();
		for (JsonObject msg : newestFirst(array("companyMessages"), "CreateDate")) {
			if (!userId.equals(str(msg, "UserId")))
				continue;
			JsonObject o = pick(msg, "CustomerId", "CompanyName", "Content", "CreateDate", "Logo");
			o.addProperty("uniqueSign", str(msg, "CustomerId"));
			o.addProperty("title", str(msg, "CompanyName"));
			o.addProperty("Message", str(msg, "Content"));
			o.addProperty("Type", 5);
			out.add(o);
		}
		return out;
	}

	private static int newer(JsonArray items, String dateKey, String since, String userId) {
		int count = 0;
		for (JsonElement e : items) {
			JsonObject o = e.getAsJsonObject();
			if ((userId == null || userId.equals(str(o, "UserId"))) && str(o, dateKey).compareTo(since) > 0)
				count++;
		}
		return count;
	}

	private static void addCount(JsonArray out, String sign, int type, int count) {
		if (count <= 0)
			return;
		JsonObject o = new JsonObject();
		o.addProperty("uniqueSign", sign);
		o.addProperty("title", sign);
		o.addProperty("Type", type);
		o.addProperty("Count", count);
		out.add(o);
	}

	private JsonElement count(Map<String, String> p) throws StubServer.Fail {
		String uuid = p.getOrDefault("UUID", "");
		JsonObject checks = server.data("deviceChecks").getAsJsonObject();
		String since = checks.has(uuid) ? checks.get(uuid).getAsString() : "";
		JsonObject user = empty(p.get("userId")) ? null : server.auth(p);
		JsonArray out = new JsonArray();
		addCount(out, "工作动态", 0, newer(array("positions"), "PublishDate", since, null));
		addCount(out, "宣讲会", 1, newer(array("campusFairs"), "PublishDate", since, null));
		if (user != null) {
			addCount(out, "测评中心", 3, newer(array("assessments"), "CreateDate", since, str(user, "UserId")));
			int unread = 0;
			for (JsonElement m : list(user, "Messages"))
				if (m.getAsJsonObject().has("IsRead") && !m.getAsJsonObject().get("IsRead").getAsBoolean())
					unread++;
			addCount(out, "系统消息", 2, unread);
		}
		checks.addProperty(uuid, now());
		return out;
	}

	private JsonElement token(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String id = str(user, "UserId").replace("-", "");
		JsonObject out = new JsonObject();
		out.addProperty("RongYunTokenId", "chat-" + id + "-" + Long.toHexString(random.nextLong()));
		out.addProperty("UserId32", id);
		return out;
	}

	private JsonObject findChat(String send, String target) {
		for (JsonElement e : array("chatPositions")) {
			JsonObject o = e.getAsJsonObject();
			if ((send.equals(str(o, "SendUserId")) && target.equals(str(o, "TargetUserId")))
					|| (target.equals(str(o, "SendUserId")) && send.equals(str(o, "TargetUserId"))))
				return o;
		}
		return null;
	}

	private JsonElement chatPosition(Map<String, String> p) throws StubServer.Fail {
		server.auth(p);
		JsonObject chat = findChat(need(p, "SendUserId", "用户不存在"), need(p, "TargetUserId", "用户不存在"));
		if (chat == null)
			throw new StubServer.Fail(0, "没有关联的职位");
		return pick(chat, "PositionId", "PositionName", "CompanyId", "CompanyName");
	}

	private JsonElement saveChatPosition(Map<String, String> p) throws StubServer.Fail {
		server.auth(p);
		String send = need(p, "SendUserId", "用户不存在"), target = need(p, "TargetUserId", "用户不存在");
		JsonObject chat = findChat(send, target);
		if (chat == null) {
			chat = new JsonObject();
			array("chatPositions").add(chat);
		}
		chat.addProperty("SendUserId", send);
		chat.addProperty("TargetUserId", target);
		for (String key : new String[] { "PositionId", "PositionName", "CompanyId", "CompanyName" })
			chat.addProperty(key, p.getOrDefault(key, ""));
		return new JsonPrimitive("");
	}

	private JsonElement saveMicroResume(Map<String, String> p, boolean update) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String name = need(p, "ResumeName", "请输入微简历名称");
		JsonArray resumes = list(user, "Resumes");
		JsonObject resume = null;
		if (update) {
			String id = need(p, "ResumeId", "简历不存在");
			for (JsonElement e : resumes)
				if (id.equals(str(e.getAsJsonObject(), "ResumeId")))
					resume = e.getAsJsonObject();
			if (resume == null)
				throw new StubServer.Fail(0, "简历不存在");
		}
		for (JsonElement e : resumes)
			if (e.getAsJsonObject() != resume && name.equals(str(e.getAsJsonObject(), "ResumeName")))
				throw new StubServer.Fail(0, "微简历名称已存在");
		if (resume == null) {
			resume = new JsonObject();
			resume.addProperty("ResumeId", "m" + System.nanoTime());
			resume.addProperty("UserId", str(user, "UserId"));
			resume.addProperty("CreateDate", now());
			resumes.add(resume);
		}
		for (String key : MICRO)
			resume.addProperty(key, p.getOrDefault(key, ""));
		resume.addProperty("RevisedDate", now());
		server.message(update ? "微简历已保存" : "微简历已添加");
		JsonObject out = new JsonObject();
		out.addProperty("ResumeId", str(resume, "ResumeId"));
		return out;
	}
}
