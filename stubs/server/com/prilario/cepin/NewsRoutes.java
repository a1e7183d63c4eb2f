// Part of the server stand-in (not the real service): the career guide articles and questions with their comments.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.pick;
import static com.prilario.cepin.StubServer.str;

/**
 * Articles ("news") and questions ("asks") come from seed/news.json; the comments on articles
 * ("newsComments") and the answers to questions ("askComments") that users post are kept there
 * too, each with its author, and so are the questions users ask. A comment without ParentId is a
 * top-level comment (or answer); one with a ParentId replies to it.
 *   /News/GetList             newsTypeName, pageIndex, pageSize: the section's articles, newest first
 *   /News/Get                 newsId: the article
 *   /News/GetCommentList      newsId, pageIndex, pageSize: its top-level comments, newest first, each with its replies
 *   /News/GetCommentReplyList parentId, pageIndex, pageSize: the replies to a comment, oldest first
 *   /News/GetComment          parentId: the comment with its replies
 *   /News/AddComment          auth, content, newsId, parentId, replyCommentId, replyUserId: stores it; PublicComment
 *   /News/GetAskList          type (0 all, 1 unanswered, 2 answered), pageIndex, pageSize: questions, newest first
 *   /News/GetAsk              askId: the question
 *   /News/GetAskCommentList, GetAskCommentReplyList, GetAskComment: as the article ones, for a question's answers (askId)
 *   /News/AddAsk              auth, title, content: stores the question
 *   /News/AddAskComment       auth, content, askId, parentId, replyUserId: stores the answer or reply; PublicComment
 *   /News/IsNewNews           UUID (may be empty): per section, the count of articles (questions for CareerAsk) since the device last
 *                             asked (all at its first ask); the time of each ask is kept in data "deviceChecks"
 */
final class NewsRoutes {
	private final StubServer server;

	NewsRoutes(StubServer server) {
		this.server = server;
		server.route("/News/GetList", this::list);
		server.route("/News/Get", this::article);
		server.route("/News/GetCommentList", p -> commentList(p, "newsComments", "NewsId", need(p, "newsId", "文章不存在")));
		server.route("/News/GetCommentReplyList", p -> replyList(p, "newsComments"));
		server.route("/News/GetComment", p -> comment(p, "newsComments"));
		server.route("/News/AddComment", this::addComment);
		server.route("/News/GetAskList", this::askList);
		server.route("/News/GetAsk", p -> question(need(p, "askId", "问题不存在")));
		server.route("/News/GetAskCommentList", p -> commentList(p, "askComments", "AskId", need(p, "askId", "问题不存在")));
		server.route("/News/GetAskCommentReplyList", p -> replyList(p, "askComments"));
		server.route("/News/GetAskComment", p -> comment(p, "askComments"));
		server.route("/News/AddAsk", this::addAsk);
		server.route("/News/AddAskComment", this::addAskComment);
		server.route("/News/IsNewNews", this::isNewNews);
	}

	private JsonArray all(String key) {
		return server.data(key).getAsJsonArray();
	}

	private List<JsonObject> select(String key, Predicate<JsonObject> test) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : all(key))
			if (test.test(e.getAsJsonObject()))
				found.add(e.getAsJsonObject());
		return found;
	}

	/** Page pageIndex (from 1) of pageSize items. */
	static List<JsonObject> page(List<JsonObject> items, Map<String, String> p) {
		int index = Math.max(1, number(p.get("pageIndex"), 1)), size = Math.max(1, number(p.get("pageSize"), 10));
		int from = Math.min(items.size(), (index - 1) * size);
		return items.subList(from, Math.min(items.size(), from + size));
	}

	static boolean lastPage(List<JsonObject> items, Map<String, String> p) {
		int index = Math.max(1, number(p.get("pageIndex"), 1)), size = Math.max(1, number(p.get("pageSize"), 10));
		return index * size >= items.size();
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static JsonArray array(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject o : items)
			a.add(o);
		return a;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private List<JsonObject> reversed(List<JsonObject> items) {
		List<JsonObject> r = new ArrayList<>(items);
		java.util.Collections.reverse(r);
		return r;
	}

	private int topComments(String key, String owner, String id) {
		return select(key, c -> id.equals(str(c, owner)) && empty(str(c, "ParentId"))).size();
	}

	// ---- articles

	private JsonElement list(Map<String, String> p) {
		String type = p.get("newsTypeName");
		List<JsonObject> found = reversed(select("news", n -> empty(type) || type.equals(str(n, "NewsTypeName"))));
		JsonArray out = new JsonArray();
		for (JsonObject n : page(found, p)) {
			JsonObject bin = pick(n, "NewsId", "NewsTypeName", "Title", "Intro", "CoverIcon", "ViewCount");
			bin.addProperty("ReplyCount", topComments("newsComments", "NewsId", str(n, "NewsId")));
			out.add(bin);
		}
		return out;
	}

	private JsonObject findNews(String newsId) throws StubServer.Fail {
		for (JsonObject n : select("news", n -> newsId.equals(str(n, "NewsId"))))
			return n;
		throw new StubServer.Fail(0, "文章不存在");
	}

	private JsonElement article(Map<String, String> p) throws StubServer.Fail {
		JsonObject n = findNews(need(p, "newsId", "文章不存在"));
		JsonObject bin = pick(n, "NewsId", "NewsTypeName", "Title", "NewsContent", "CoverSourceIcon", "CreatedDate", "SourceType");
		bin.addProperty("ReplyCount", topComments("newsComments", "NewsId", str(n, "NewsId")));
		return bin;
	}

	// ---- comments (of articles and of questions alike; owner key NewsId or AskId)

	private JsonObject withReplies(String key, JsonObject c) {
		JsonObject bin = c.deepCopy();
		bin.add("CommentReply", array(select(key, r -> str(c, "CommentId").equals(str(r, "ParentId")))));
		bin.addProperty("IsLastComment", true);
		return bin;
	}

	private JsonElement commentList(Map<String, String> p, String key, String owner, String id) {
		List<JsonObject> found = reversed(select(key, c -> id.equals(str(c, owner)) && empty(str(c, "ParentId"))));
		JsonArray comments = new JsonArray();
		for (JsonObject c : page(found, p))
			comments.add(withReplies(key, c));
		JsonObject o = new JsonObject();
		o.add("Comment", comments);
		o.addProperty("IsFirst", number(p.get("pageIndex"), 1) <= 1);
		o.addProperty("IsLastPage", lastPage(found, p));
		return o;
	}

	private JsonElement replyList(Map<String, String> p, String key) throws StubServer.Fail {
		String parentId = need(p, "parentId", "评论不存在");
		List<JsonObject> found = select(key, r -> parentId.equals(str(r, "ParentId")));
		JsonObject o = new JsonObject();
		o.add("CommentReply", array(page(found, p)));
		o.addProperty("IsFirstComment", number(p.get("pageIndex"), 1) <= 1);
		o.addProperty("IsLastPage", lastPage(found, p));
		return o;
	}

	private JsonElement comment(Map<String, String> p, String key) throws StubServer.Fail {
		String parentId = need(p, "parentId", "评论不存在");
		for (JsonObject c : select(key, c -> parentId.equals(str(c, "CommentId")))) {
			JsonObject bin = withReplies(key, c);
			bin.addProperty("IsFirstComment", true);
			bin.addProperty("IsLastPage", true);
			return bin;
		}
		throw new StubServer.Fail(0, "评论不存在");
	}

	/** Stores a comment of the logged-in user and answers as model/PublicComment. */
	private JsonElement store(Map<String, String> p, String key, String owner, String id) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String content = need(p, "content", "评论内容不能为空");
		JsonObject c = new JsonObject();
		c.addProperty("CommentId", (key.equals("newsComments") ? "nc" : "ac") + (all(key).size() + 1001));
		c.addProperty(owner, id);
		c.addProperty("ParentId", p.getOrDefault("parentId", ""));
		c.addProperty("Content", content);
		c.addProperty("UserId", str(user, "UserId"));
		c.addProperty("UserName", str(user, "UserName"));
		c.addProperty("PhotoUrl", str(user, "PhotoUrl"));
		c.addProperty("Status", 1);
		c.addProperty("CreatedDate", now());
		String replyUserId = p.get("replyUserId");
		if (!empty(replyUserId) && !empty(str(c, "ParentId"))) {
			JsonObject to = server.find(u -> replyUserId.equals(str(u, "UserId")));
			c.addProperty("ReplyId", replyUserId);
			c.addProperty("ReplyUserName", to == null ? "" : str(to, "UserName"));
		}
		all(key).add(c);
		JsonObject result = new JsonObject();
		result.addProperty("Id", str(c, "CommentId"));
		result.addProperty("CreateDate", str(c, "CreatedDate"));
		return result;
	}

	private JsonElement addComment(Map<String, String> p) throws StubServer.Fail {
		server.auth(p);
		String newsId = str(findNews(need(p, "newsId", "文章不存在")), "NewsId");
		return store(p, "newsComments", "NewsId", newsId);
	}

	// ---- questions

	private JsonElement askList(Map<String, String> p) {
		int type = number(p.get("type"), 0);
		List<JsonObject> found = reversed(select("asks", a -> {
			boolean answered = topComments("askComments", "AskId", str(a, "AskId")) > 0;
			return type == 0 || (type == 1 && !answered) || (type == 2 && answered);
		}));
		JsonArray out = new JsonArray();
		for (JsonObject a : page(found, p))
			out.add(questionBin(a));
		return out;
	}

	private JsonObject questionBin(JsonObject a) {
		JsonObject bin = pick(a, "AskId", "Title", "AskContent", "UserId", "UserName", "PhotoUrl", "CreatedDate");
		bin.addProperty("ReplyCount", String.valueOf(topComments("askComments", "AskId", str(a, "AskId"))));
		return bin;
	}

	private JsonObject findAsk(String askId) throws StubServer.Fail {
		for (JsonObject a : select("asks", a -> askId.equals(str(a, "AskId"))))
			return a;
		throw new StubServer.Fail(0, "问题不存在");
	}

	private JsonElement question(String askId) throws StubServer.Fail {
		return questionBin(findAsk(askId));
	}

	private JsonElement addAsk(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject a = new JsonObject();
		a.addProperty("AskId", "a" + (all("asks").size() + 1001));
		a.addProperty("Title", need(p, "title", "请输入标题"));
		a.addProperty("AskContent", need(p, "content", "请输入问题描述"));
		a.addProperty("UserId", str(user, "UserId"));
		a.addProperty("UserName", str(user, "UserName"));
		a.addProperty("PhotoUrl", str(user, "PhotoUrl"));
		a.addProperty("CreatedDate", now());
		all("asks").add(a);
		server.message("提问成功");
		return new JsonPrimitive(str(a, "AskId"));
	}

	private JsonElement addAskComment(Map<String, String> p) throws StubServer.Fail {
		server.auth(p);
		String askId = str(findAsk(need(p, "askId", "问题不存在")), "AskId");
		return store(p, "askComments", "AskId", askId);
	}

	private JsonElement isNewNews(Map<String, String> p) throws StubServer.Fail {
		String key = "news:" + p.getOrDefault("UUID", "");
		JsonObject checks = server.data("deviceChecks").getAsJsonObject();
		String since = checks.has(key) ? checks.get(key).getAsString() : "";
		String[][] sections = { { "Autognosis", "自我认知" }, { "CareerChoice", "职业选择" }, { "Interviewkill", "面试技巧" },
				{ "WorkplaceNews", "职场八卦" }, { "AbilityPromote", "能力提升" } };
		JsonObject state = new JsonObject();
		for (String[] section : sections) {
			int count = 0;
			for (JsonElement e : all("news"))
				if (section[1].equals(str(e.getAsJsonObject(), "NewsTypeName")) && str(e.getAsJsonObject(), "CreatedDate").compareTo(since) > 0)
					count++;
			state.addProperty(section[0], count);
		}
		int asks = 0;
		for (JsonElement e : all("asks"))
			if (str(e.getAsJsonObject(), "CreatedDate").compareTo(since) > 0)
				asks++;
		state.addProperty("CareerAsk", asks);
		checks.addProperty(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return state;
	}
}
