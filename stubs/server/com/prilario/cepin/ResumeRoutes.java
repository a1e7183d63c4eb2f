// A stand-in for the app's backend (not the real service): the resume endpoints of StubServer.
package com.prilario.cepin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.prilario.cepin.StubServer.empty;
import static com.prilario.cepin.StubServer.list;
import static com.prilario.cepin.StubServer.need;
import static com.prilario.cepin.StubServer.str;

/**
 * Resumes, stored per user: the user's "Resumes" (seed.json: {ResumeId, ResumeName}, the default resume first; login's
 * ResumeCount counts them) are the whole resumes, model/Resume field names, their sections under the list names of
 * model/Resume (EducationList, WorkList, ProjectList, TrainingList, PracticeList, StudentLeadersList, AwardsList,
 * LanguageList, SkillList, CredentialList). On first use an entry takes the rest of its fields from data "resumes"
 * (seed/resumes.json, by ResumeId) and the owner's UserId. IsCompleteResume is kept up to date on each write: name,
 * mobile, e-mail, expected city and at least one education.
 *
 * Endpoints (all auth; resumeId names one of the user's resumes, else Status false "简历不存在"; writes answer a Message
 * the app shows, e.g. "保存成功"):
 *   /Resume/List                                  resumeType (optional, "2" campus): the user's resumes, default first
 *   /ThridEdition/Resume/GetResumeInfo            resumeId: the whole resume
 *   /ThridEdition/Resume/CopyResumeInfo           resumeId: a copy named "<name>副本" added last; the copy
 *   /Resume/DeleteResume, /Resume/SetResumeTop    ResumeId: removed / moved first; Data ""
 *   /ThridEdition/Resume/EditBaseInfo             resumeId (none: a new resume of resumeType), the base fields: Data ResumeId
 *   /ThridEdition/Resume/EditExpectWork, SaveResumeEnglishLevel, SaveResumeUserRemark (userRemark),
 *     SaveResumeAdditionInfo (additionInfo), EditKeyWords (keyWords, comma separated)   the fields sent; Data ""
 *   /ThridEdition/Resume/GetResume<S>List, SaveResume<S>, DeleteResume<S>  for each section S (Edu, Work, Project,
 *     Training, Practical, Language, Skill, Certificate; StudentExp = Type 1 student posts, Type 3 awards): the list;
 *     the item sent (Id empty: a new one with a new Id, else that item's fields replaced), Data Id; the item of
 *     id (eduId, workId), Data ""
 *   /Resume/UploadResumePhoto                     file (multipart): served at a new path, the PhotoUrlPath of the user's
 *                                                 resumes (the upload names no resume)
 *   /ThridEdition/User/ExamList                   the user's exams (data "userExams" by UserId), each with the ExamUrl
 *                                                 of its exam (data "exams" by ProductId)
 *   /api/v1/userResumeV2/<resumeId>               (no login: the request names only the resume) the whole resume of
 *                                                 whoever has it, as GetResumeInfo
 */
final class ResumeRoutes {

	/** Request keys that are not resume fields. */
	private static final Set<String> NOT_FIELDS = new HashSet<>(Arrays.asList("userid", "tokenid", "resumeid",
			"resumetype", "type", "id", "eduid", "workid"));

	private static final String PHOTO_HOST = "http://app3.api-host.example";

	private final StubServer server;

	ResumeRoutes(StubServer server) {
		this.server = server;
		server.route("/Resume/List", this::resumeList);
		server.route("/ThridEdition/Resume/GetResumeInfo", this::info);
		server.route("/ThridEdition/Resume/CopyResumeInfo", this::copy);
		server.route("/Resume/DeleteResume", this::delete);
		server.route("/Resume/SetResumeTop", this::setTop);
		server.route("/ThridEdition/Resume/EditBaseInfo", this::baseInfo);
		server.route("/ThridEdition/Resume/EditExpectWork", p -> fields(p));
		server.route("/ThridEdition/Resume/SaveResumeEnglishLevel", p -> fields(p));
		server.route("/ThridEdition/Resume/SaveResumeUserRemark", p -> fields(p));
		server.route("/ThridEdition/Resume/SaveResumeAdditionInfo", p -> fields(p));
		server.route("/ThridEdition/Resume/EditKeyWords", p -> fields(p));
		section("Edu", "EducationList", null);
		section("Work", "WorkList", null);
		section("Project", "ProjectList", null);
		section("Training", "TrainingList", null);
		section("Practical", "PracticeList", null);
		section("Language", "LanguageList", null);
		section("Skill", "SkillList", null);
		section("Certificate", "CredentialList", null);
		section("StudentExp", null, new String[] { "1", "StudentLeadersList", "3", "AwardsList" });
		server.route("/Resume/UploadResumePhoto", this::photo);
		server.route("/ThridEdition/User/ExamList", this::exams);
		for (String id : server.data("resumes").getAsJsonObject().keySet())
			restResume(id);
	}

	// ---- resumes

	private JsonElement resumeList(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String type = p.get("resumeType");
		JsonArray found = new JsonArray();
		for (JsonElement entry : list(user, "Resumes")) {
			JsonObject resume = resume(user, str(entry.getAsJsonObject(), "ResumeId"));
			if (empty(type) || type.equals(str(resume, "ResumeType")))
				found.add(answer(resume));
		}
		return found;
	}

	private JsonElement info(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		return answer(owned(user, p));
	}

	/** The REST path of a resume (one per resume id: routes are by whole path); added with each new resume. */
	private void restResume(String id) {
		server.route("/api/v1/userResumeV2/" + id, p -> {
			JsonObject user = server.find(u -> entry(u, id) != null);
			if (user == null)
				throw new StubServer.Fail(0, "简历不存在");
			return answer(resume(user, id));
		});
	}

	private JsonElement copy(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject copy = owned(user, p).deepCopy();
		copy.addProperty("ResumeId", newId());
		copy.addProperty("ResumeName", str(copy, "ResumeName") + "副本");
		add(user, copy);
		server.message("复制成功");
		return answer(copy);
	}

	private JsonElement delete(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject resume = owned(user, p);
		list(user, "Resumes").remove(resume);
		server.message("删除成功");
		return new JsonPrimitive("");
	}

	private JsonElement setTop(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject resume = owned(user, p);
		JsonArray entries = list(user, "Resumes");
		JsonElement entry = entry(user, str(resume, "ResumeId"));
		entries.remove(entry);
		JsonArray reordered = new JsonArray();
		reordered.add(entry);
		reordered.addAll(entries);
		user.add("Resumes", reordered);
		server.message("已设为默认简历");
		return new JsonPrimitive("");
	}

	private JsonElement baseInfo(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonObject resume;
		if (empty(p.get("resumeId"))) {
			resume = new JsonObject();
			resume.addProperty("ResumeId", newId());
			resume.addProperty("ResumeType", p.getOrDefault("resumeType", "1"));
			resume.addProperty("CreatDate", today());
			resume.addProperty("Viewed", "0");
			add(user, resume);
		} else {
			resume = owned(user, p);
		}
		put(resume, p);
		server.message("保存成功");
		return new JsonPrimitive(str(resume, "ResumeId"));
	}

	/** Stores the fields sent on the resume (lower-case first letters raised to the model's names). */
	private JsonElement fields(Map<String, String> p) throws StubServer.Fail {
		put(owned(server.auth(p), p), p);
		server.message("保存成功");
		return new JsonPrimitive("");
	}

	/** The photo (multipart "file") is served at a new path, which becomes the PhotoUrlPath of the user's resumes. */
	private JsonElement photo(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		String file = need(p, "file", "请选择照片");
		String path = "/Images/upload/resume_" + str(user, "UserId") + "_" + System.currentTimeMillis() + ".jpg";
		server.file(path, file.getBytes(StandardCharsets.ISO_8859_1));
		for (JsonElement entry : list(user, "Resumes"))
			resume(user, str(entry.getAsJsonObject(), "ResumeId")).addProperty("PhotoUrlPath", PHOTO_HOST + path);
		server.message("上传成功");
		return new JsonPrimitive(PHOTO_HOST + path);
	}

	private JsonElement exams(Map<String, String> p) throws StubServer.Fail {
		JsonObject user = server.auth(p);
		JsonElement all = server.data("userExams");
		JsonElement mine = all != null ? all.getAsJsonObject().get(str(user, "UserId")) : null;
		JsonArray exams = mine != null ? mine.getAsJsonArray().deepCopy() : new JsonArray();
		for (JsonElement exam : exams) // the page of its exam, from the catalogue by ProductId
			for (JsonElement product : server.data("exams").getAsJsonArray())
				if (str(exam.getAsJsonObject(), "ProductId").equals(str(product.getAsJsonObject(), "ProductId")))
					exam.getAsJsonObject().addProperty("ExamUrl", str(product.getAsJsonObject(), "ExamUrl"));
		return exams;
	}

	// ---- sections

	/** GetResume<name>List, SaveResume<name>, DeleteResume<name>; typed: Type value -> list name pairs. */
	private void section(String name, String listName, String[] typed) {
		server.route("/ThridEdition/Resume/GetResume" + name + "List", p -> {
			JsonObject resume = owned(server.auth(p), p);
			return list(resume, listName(listName, typed, p)).deepCopy();
		});
		server.route("/ThridEdition/Resume/SaveResume" + name, p -> {
			JsonObject resume = owned(server.auth(p), p);
			JsonArray items = list(resume, listName(listName, typed, p));
			String id = p.get("Id");
			JsonObject item = empty(id) ? null : find(items, id);
			if (item == null) {
				item = new JsonObject();
				item.addProperty("Id", newItemId(resume));
				items.add(item);
			}
			for (Map.Entry<String, String> e : p.entrySet())
				if (!NOT_FIELDS.contains(e.getKey().toLowerCase()))
					item.addProperty(field(e.getKey()), date(e.getValue()));
			complete(resume);
			server.message("保存成功");
			return new JsonPrimitive(str(item, "Id"));
		});
		server.route("/ThridEdition/Resume/DeleteResume" + name, p -> {
			JsonObject resume = owned(server.auth(p), p);
			String key = p.containsKey("eduId") ? "eduId" : p.containsKey("workId") ? "workId" : "id";
			String id = need(p, key, "参数错误");
			for (String items : typed != null ? new String[] { typed[1], typed[3] } : new String[] { listName }) {
				JsonObject item = find(list(resume, items), id);
				if (item != null) {
					list(resume, items).remove(item);
					complete(resume);
					server.message("删除成功");
					return new JsonPrimitive("");
				}
			}
			throw new StubServer.Fail(0, "记录不存在: " + id);
		});
	}

	private static String listName(String listName, String[] typed, Map<String, String> p) throws StubServer.Fail {
		if (typed == null)
			return listName;
		String type = need(p, "type", "类型不能为空");
		for (int i = 0; i < typed.length; i += 2)
			if (typed[i].equals(type))
				return typed[i + 1];
		throw new StubServer.Fail(0, "类型错误");
	}

	private static JsonObject find(JsonArray items, String id) {
		for (JsonElement item : items)
			if (id.equals(str(item.getAsJsonObject(), "Id")))
				return item.getAsJsonObject();
		return null;
	}

	// ---- state helpers

	/** A copy of the resume to answer with, its Age counted from its Birthday. */
	private static JsonObject answer(JsonObject resume) {
		JsonObject copy = resume.deepCopy();
		String birthday = str(resume, "Birthday");
		if (birthday.matches("\\d{4}-\\d{2}-\\d{2}.*"))
			copy.addProperty("Age", Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears());
		return copy;
	}

	/** The user's resume of this id: the entry in the user's "Resumes", completed once from data "resumes". */
	private JsonObject resume(JsonObject user, String id) {
		JsonObject entry = entry(user, id);
		if (!entry.has("UserId")) {
			JsonElement seed = server.data("resumes").getAsJsonObject().get(id);
			if (seed != null)
				for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject().entrySet())
					if (!entry.has(e.getKey()))
						entry.add(e.getKey(), e.getValue().deepCopy());
			entry.addProperty("UserId", str(user, "UserId"));
		}
		return entry;
	}

	/** The user's resume named by resumeId. */
	private JsonObject owned(JsonObject user, Map<String, String> p) throws StubServer.Fail {
		String id = need(p, "resumeId", "简历不存在");
		if (entry(user, id) == null)
			throw new StubServer.Fail(0, "简历不存在");
		return resume(user, id);
	}

	private static JsonObject entry(JsonObject user, String id) {
		for (JsonElement entry : list(user, "Resumes"))
			if (id.equals(str(entry.getAsJsonObject(), "ResumeId")))
				return entry.getAsJsonObject();
		return null;
	}

	private void add(JsonObject user, JsonObject resume) {
		restResume(str(resume, "ResumeId"));
		resume.addProperty("UserId", str(user, "UserId"));
		list(user, "Resumes").add(resume);
		complete(resume);
	}

	private void put(JsonObject resume, Map<String, String> p) {
		for (Map.Entry<String, String> e : p.entrySet())
			if (!NOT_FIELDS.contains(e.getKey().toLowerCase()))
				resume.addProperty(e.getKey().equalsIgnoreCase("keyWords") ? "Keywords" : field(e.getKey()), date(e.getValue()));
		resume.addProperty("RevisedDate", today());
		complete(resume);
	}

	private static void complete(JsonObject resume) {
		boolean complete = true;
		for (String key : new String[] { "ChineseName", "Mobile", "Email", "ExpectCity" })
			complete &= !empty(str(resume, key));
		resume.addProperty("IsCompleteResume", complete && list(resume, "EducationList").size() > 0);
	}

	/** r and a number above every resume id of every user and of the seed. */
	private String newId() {
		Set<String> ids = new HashSet<>(server.data("resumes").getAsJsonObject().keySet());
		server.find(u -> {
			for (JsonElement entry : list(u, "Resumes"))
				ids.add(str(entry.getAsJsonObject(), "ResumeId"));
			return false;
		});
		int max = 10000;
		for (String id : ids)
			if (id.matches("r\\d+"))
				max = Math.max(max, Integer.parseInt(id.substring(1)));
		return "r" + (max + 1);
	}

	private static String newItemId(JsonObject resume) {
		int max = 0;
		for (Map.Entry<String, JsonElement> e : resume.entrySet())
			if (e.getValue().isJsonArray())
				for (JsonElement item : e.getValue().getAsJsonArray())
					if (item.isJsonObject() && str(item.getAsJsonObject(), "Id").matches(".*-\\d+"))
						max = Math.max(max, Integer.parseInt(str(item.getAsJsonObject(), "Id").replaceAll(".*-", "")));
		return str(resume, "ResumeId") + "-" + (max + 1);
	}

	/** A month (yyyy-MM) is stored as a date and time as the app reads them (yyyy-MM-dd hh:mm:ss), its first day. */
	private static String date(String value) {
		return value.matches("\\d{4}-\\d{2}") ? value + "-01 00:00:00" : value;
	}

	private static String field(String key) {
		return Character.toUpperCase(key.charAt(0)) + key.substring(1);
	}

	private static String today() {
		return new SimpleDateFormat("yy/MM/dd").format(new Date());
	}
}
