// Part of the app's server stand-in (not the real service): exams, their web pages, and system messages.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.prilario.cepin.StubServer.bool;
import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

/**
 * Exams come from seed/exams.json ("exams", with the report each gives), the users' exams from "userExams" (by UserId,
 * served by /ThridEdition/User/ExamList), messages from each user's "Messages" in seed.json.
 *   /DynamicState/GetExamList              pageIndex, pageSize: a page of the exams (no login needed)
 *   /api/v1/cat/exam/list                  index, size: the same (the full campus resume's exam list), each with
 *                                          the ReportUrl of its own report page (/Cepin/Report?productId=)
 *   /ThridEdition/User/IsOpenSpeedExam     auth: Succeed {IsFinshed}, Url = the speed exam's page (product "2")
 *   /DynamicState/GetSystemMessageList     auth, pageIndex, pageSize: a page of the user's messages, newest first;
 *                                          the messages listed become read (the badge of /Common/CollectionStatus)
 *   /ThridEdition/Common/GetSystemMessage  auth, MsgId: that message of the user, which becomes read
 * Web pages (text/html, any host), as the exam centre serves them to the app's web views; their script calls the
 * app's JS bridge "jsObj":
 *   /Cepin/Index?productId=   an exam: title, keywords and description meta tags; appShare() shares it
 *   /Cepin/Report?userExamId= a finished exam's report, with the bridge calls of a report (search, edit, share);
 *                ?productId=  that exam's report, with no user's record (no finish time)
 *   /                         the exam centre's one-page shell: #/examcenter/desc?id= opens that exam, #/report?id=
 *                             that report, #/atm?userId=&target= (the app's logged-in link) opens the target
 */
final class ExamRoutes {

	private final StubServer server;

	ExamRoutes(StubServer server) {
		this.server = server;
		server.route("/DynamicState/GetExamList", this::examList);
		server.route("/api/v1/cat/exam/list", this::catalogue);
		server.route("/ThridEdition/User/IsOpenSpeedExam", this::speedExamStatus);
		server.route("/DynamicState/GetSystemMessageList", this::messageList);
		server.route("/ThridEdition/Common/GetSystemMessage", this::message);
		server.page("/Cepin/Index", this::examPage);
		server.page("/Cepin/Report", this::reportPage);
		server.page("", this::shellPage);
	}

	private JsonElement examList(Map<String, String> p) {
		JsonArray all = new JsonArray();
		for (JsonElement exam : exams())
			all.add(pick(exam.getAsJsonObject(), "ProductId", "Title", "Introduction", "ImgFilePath", "ExamUrl",
					"CreateDate"));
		return paged(all, p);
	}

	private JsonElement catalogue(Map<String, String> p) {
		JsonArray page = examList(Map.of("pageIndex", p.getOrDefault("index", ""), "pageSize",
				p.getOrDefault("size", ""))).getAsJsonArray();
		for (JsonElement exam : page)
			exam.getAsJsonObject().addProperty("ReportUrl", "http://m.testhub.example/Cepin/Report?productId="
					+ str(exam.getAsJsonObject(), "ProductId"));
		return page;
	}

	private JsonElement speedExamStatus(Map<String, String> p) throws StubServer.Fail {
		JsonObject succeed = new JsonObject();
		succeed.addProperty("IsFinshed", bool(server.auth(p), "SpeedExamFinished"));
		JsonObject speed = exam("2");
		server.answerUrl(speed == null ? "" : str(speed, "ExamUrl"));
		return succeed;
	}

	private JsonElement messageList(Map<String, String> p) throws StubServer.Fail {
		List<JsonObject> sorted = new ArrayList<>();
		for (JsonElement m : list(server.auth(p), "Messages"))
			sorted.add(m.getAsJsonObject());
		sorted.sort((a, b) -> str(b, "CreateDate").compareTo(str(a, "CreateDate")));
		JsonArray all = new JsonArray();
		for (JsonObject m : sorted)
			all.add(m);
		JsonArray shown = paged(all, p);
		JsonArray answer = new JsonArray();
		for (JsonElement m : shown) {
			m.getAsJsonObject().addProperty("IsRead", true);
			answer.add(message(m.getAsJsonObject()));
		}
		return answer;
	}

	private JsonElement message(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String id = need(p, "MsgId", "消息编号不能为空");
		for (JsonElement m : list(user, "Messages"))
			if (id.equals(str(m.getAsJsonObject(), "MessageId"))) {
				m.getAsJsonObject().addProperty("IsRead", true);
				return message(m.getAsJsonObject());
			}
		throw new StubServer.Fail(0, "消息不存在");
	}

	private static JsonObject message(JsonObject m) {
		return pick(m, "MessageId", "Title", "Content", "HtmlContent", "CreateDate", "IsRead");
	}

	// ---- pages

	private JsonElement examPage(Map<String, String> p) throws StubServer.Fail {
		JsonObject exam = exam(need(p, "productId", "测评编号不能为空"));
		if (exam == null)
			throw new StubServer.Fail(0, "测评不存在");
		String title = str(exam, "Title"), intro = str(exam, "Introduction").replaceAll("<[^>]*>", "");
		String script = "function appShare(){jsObj.shareOnAndroid(" + js(title) + "," + js(intro) + ","
				+ js(str(exam, "ImgFilePath")) + "," + js(str(exam, "ExamUrl")) + ");}";
		String body = "<h1>" + html(title) + "</h1><p>" + str(exam, "Introduction") + "</p>"
				+ "<p><button onclick=\"jsObj.cepinListOnAndroid()\">更多测评</button></p>";
		return new JsonPrimitive(page(title, title + ",职业测评", intro, script, body));
	}

	private JsonElement reportPage(Map<String, String> p) throws StubServer.Fail {
		JsonObject record = null, exam = null;
		if (!empty(p.get("productId"))) // an exam's own report, as the exam list links it
			exam = exam(p.get("productId"));
		else {
			String id = need(p, "userExamId", "测评记录不能为空");
			JsonElement users = server.data("userExams"); // the users' exams, by UserId (/ThridEdition/User/ExamList)
			if (users != null)
				for (Map.Entry<String, JsonElement> user : users.getAsJsonObject().entrySet())
					for (JsonElement r : user.getValue().getAsJsonArray())
						if (id.equals(str(r.getAsJsonObject(), "UserExamId")))
							record = r.getAsJsonObject();
			if (record != null && record.get("Status").getAsInt() == 1)
				exam = exam(str(record, "ProductId"));
		}
		if (exam == null)
			throw new StubServer.Fail(0, "报告不存在");
		String title = str(exam, "Title") + "报告";
		String result = str(exam, "Report"), keyword = str(exam, "ReportKeyword");
		String script = "function appShare(){jsObj.shareOnAndroid(" + js(title) + "," + js(result) + ","
				+ js(str(exam, "ImgFilePath")) + ",location.href);}"
				+ "window.onload=function(){jsObj.checkReportOnAndroid();};";
		String body = "<h1>" + html(title) + "</h1>"
				+ (record == null ? "" : "<p>完成时间：" + html(str(record, "FinishExamTime")) + "</p>") + "<p>"
				+ html(result) + "</p>"
				+ "<p><button onclick=\"jsObj.searchOnAndroid(encodeURIComponent(" + html(js(keyword))
				+ "))\">搜索" + html(keyword) + "职位</button></p>"
				+ "<p><button onclick=\"jsObj.editUserInfoOnAndroid()\">修改个人信息</button>"
				+ "<button onclick=\"jsObj.editExamOnAndroid()\">重新测评</button></p>";
		return new JsonPrimitive(page(title, str(exam, "Title") + ",测评报告", result, script, body));
	}

	private JsonElement shellPage(Map<String, String> p) {
		String script = "var h=decodeURIComponent(location.hash),m;"
				+ "if((m=/^#\\/atm\\?userId=[^&]*&target=(.*)$/.exec(location.hash)))location.replace(decodeURIComponent(m[1]));"
				+ "else if((m=/^#\\/examcenter\\/desc\\?id=(\\w+)/.exec(h)))"
				+ "location.replace('/Cepin/Index?productId='+m[1]+'&isApp=1');"
				+ "else if((m=/^#\\/report\\?id=(\\w+)/.exec(h)))location.replace('/Cepin/Report?userExamId='+m[1]);";
		return new JsonPrimitive(page("测评中心", "测评中心,职业测评", "专注精准测评的测评中心", script, "<p>测评中心</p>"));
	}

	private static String page(String title, String keywords, String description, String script, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title>"
				+ "<meta name=\"keywords\" content=\"" + html(keywords) + "\">"
				+ "<meta name=\"description\" content=\"" + html(description) + "\">"
				+ "<script>" + script + "</script></head><body>" + body + "</body></html>";
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	private static String js(String s) {
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	// ---- data

	private JsonArray exams() {
		return server.data("exams").getAsJsonArray();
	}

	private JsonObject exam(String productId) {
		for (JsonElement e : exams())
			if (productId.equals(str(e.getAsJsonObject(), "ProductId")))
				return e.getAsJsonObject();
		return null;
	}

	/** The page of these items that pageIndex (from 1) and pageSize ask for; all of them when no size is given. */
	private static JsonArray paged(JsonArray all, Map<String, String> p) {
		int index = number(p.get("pageIndex"), 1), size = number(p.get("pageSize"), all.size());
		JsonArray out = new JsonArray();
		for (int i = Math.max(0, (index - 1) * size); i < all.size() && i < index * size; i++)
			out.add(all.get(i));
		return out;
	}

	private static int number(String s, int otherwise) {
		try {
			return empty(s) ? otherwise : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
