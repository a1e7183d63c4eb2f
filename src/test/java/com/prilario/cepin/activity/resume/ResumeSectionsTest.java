/*
 * Drives each list section of a resume through the running app against a stub server, one test per
 * section. Every test hands addEditDelete three things: a path of taps from the overview, the JSON
 * key under which the server keeps the section, and the overview row that reports it. It also
 * passes a Fill that completes the section's editor for a given item name. addEditDelete then adds
 * two items, edits one and swipe-deletes the other, checking in turn the list, the server's stored
 * resume and the overview row.
 */
package com.prilario.cepin.activity.resume;

import static com.prilario.cepin.activity.resume.ResumeSteps.date;
import static com.prilario.cepin.activity.resume.ResumeSteps.input;
import static com.prilario.cepin.activity.resume.ResumeSteps.item1;
import static com.prilario.cepin.activity.resume.ResumeSteps.next;
import static com.prilario.cepin.activity.resume.ResumeSteps.pick;
import static com.prilario.cepin.activity.resume.ResumeSteps.tap;
import static com.prilario.cepin.activity.resume.ResumeSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.db.model.School;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 27-30: each list section of a resume, reached from its overview: two items added, one edited, one deleted;
 * the list, the server and the overview show it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

	/**
	 * Fills every field the section's editor needs for its save to succeed, putting name where the
	 * item's title goes. It is called three times per test: twice for new items and once with the
	 * new name for the edit.
	 */
	interface Fill {
		void in(Activity editor, String name) throws Exception;
	}

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The stub server is reset before each test, so every test starts from the same stored
		// users and resumes, and the overview row is empty at first.
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		// ResumeSteps keeps its screens in a static list shared by all tests; closing them here
		// keeps one test's activities from being driven by the next.
		ResumeSteps.close();
		AppHost.close();
	}

	/**
	 * Opens the section's list by the rows of path (from the overview), adds items named first and second, renames
	 * the first, deletes the second, goes back; the overview's row shows "已完善".
	 */
	private void addEditDelete(int[] path, String listKey, int overviewRow, Fill fill, String first, String second,
			String renamed) throws Exception {
		addEditDelete("student01", "10001", path, listKey, overviewRow, fill, first, second, renamed);
	}

	private void addEditDelete(String account, String userId, int[] path, String listKey, int overviewRow, Fill fill,
			String first, String second, String renamed) throws Exception {
		ResumeDetailActivity detail = ResumeSteps.openFirstResume(account);
		assertEquals("", ResumeSteps.value(detail, overviewRow));
		// Every screen on the way is kept so they can be closed in reverse order at the end. With
		// path {a, b} the array holds the overview, the screen a opens, and the list b opens.
		Activity[] screens = new Activity[path.length + 1];
		screens[0] = detail;
		for (int i = 0; i < path.length; i++)
			screens[i + 1] = tap(screens[i], path[i]);
		// The last tap of path must land on a list screen, otherwise this cast fails.
		AbstractListActivity list = (AbstractListActivity) screens[path.length];

		for (String name : new String[] { first, second }) {
			// On the list the first action-bar button adds; on the editor the same button saves
			// and finishes it, so ResumeSteps.back can hand its result to the list.
			item1(list);
			Activity editor = next();
			fill.in(editor, name);
			item1(editor);
			ResumeSteps.back(editor, list);
		}
		assertEquals(2, list.listView.getAdapter().getCount());
		// The second name appearing among the list's texts shows the list was reloaded after the
		// second save, not only that two rows exist.
		assertTrue(String.join("|", AppHost.texts(list)).contains(second));

		// Row 0 is edited and row 1 deleted, so whichever order the list uses, the one item left
		// must carry the renamed text.
		list.listView.performItemClick(ResumeSteps.row(list.listView, 0), 0, 0);
		Activity editor = next();
		fill.in(editor, renamed);
		item1(editor);
		ResumeSteps.back(editor, list);
		ResumeSteps.swipeDelete(list.listView, 1);
		assertEquals(1, list.listView.getAdapter().getCount());

		// The server's copy of the user's first resume must match the screen: one item under
		// listKey, holding the new name.
		JsonArray items = server.user(userId).getAsJsonArray("Resumes").get(0).getAsJsonObject().getAsJsonArray(listKey);
		assertEquals(1, items.size());
		assertTrue(items.get(0).toString(), items.get(0).toString().contains(renamed));

		// Walks the path back: each screen is finished and ResumeSteps.back passes its result to
		// the screen below and resumes it, so the overview resumes last and refreshes its row.
		// With a two-tap path, i runs 2 then 1, and the overview itself is never finished.
		for (int i = path.length; i > 0; i--) {
			screens[i].finish();
			ResumeSteps.back(screens[i], screens[i - 1]);
		}
		assertEquals("已完善", ResumeSteps.value(detail, overviewRow));
	}

	/** Job 25, on the QQ user's campus resume (degree type, ranking and main courses too). */
	@Test
	public void education() throws Exception {
		addEditDelete("qq-openid-10003", "10003", new int[] { R.id.btn_jyjl }, "EducationList", R.id.btn_jyjl,
				(editor, name) -> {
					pick(editor, R.id.btn_degree, "4", "本科");
					pick(editor, R.id.btn_school_xuewei, "1", "学士");
					School school = new School();
					// Each of the three names gets its own school id (北京大学 1001, 清华大学 1002, any
					// other 1003), so the rename changes the school id as well.
					school.setSchoolId(name.equals("北京大学") ? "1001" : name.equals("清华大学") ? "1002" : "1003");
					school.setName(name);
					pick(editor, R.id.btn_school, new Intent().putExtra("result", school));
					pick(editor, R.id.btn_major, "1", "计算机科学与技术");
					// A graduation date before the entry date (2011 against 2012) makes the save
					// at item1 fail with a dialog; the later date then lets the outer save go
					// through.
					date(editor, R.id.btn_rxsj, 2012, 9);
					date(editor, R.id.btn_bysj, 2011, 6);
					item1(editor);
					assertEquals("毕业日期不能小于入学日期", ResumeSteps.dialogText());
					date(editor, R.id.btn_bysj, 2016, 6);
					pick(editor, R.id.btn_school_cjpm, "10", "年级前10%");
					input(editor, R.id.btn_school_zxkc, "数据结构，操作系统");
				}, "北京大学", "清华大学", "中国人民大学");
	}

	/** Job 26, on the QQ user's campus resume: internships with their attestor. */
	@Test
	public void workExperienceWithAttestor() throws Exception {
		addEditDelete("qq-openid-10003", "10003", new int[] { R.id.btn_school_sxjl }, "WorkList", R.id.btn_school_sxjl,
				(editor, name) -> {
					date(editor, R.id.btn_kssj, 2015, 7);
					date(editor, R.id.btn_jssj, 2015, 9);
					type(editor, R.id.btn_gsmc, name);
					pick(editor, R.id.btn_hylx, "1002", "计算机软件");
					pick(editor, R.id.btn_gsxz, "1", "民营");
					pick(editor, R.id.btn_zwmc, new Intent().putExtra("function", "前端开发工程师").putExtra("functionKey", "100103"));
					// The attestor is edited on its own screen. An empty phone is refused with a
					// dialog before a filled one is saved, after which the editor's row turns to
					// 已完善.
					AttestorEditActivity attestor = (AttestorEditActivity) tap(editor, R.id.btn_school_zmr);
					type(attestor, R.id.et_attestor_name, "张经理");
					type(attestor, R.id.et_attestor_relation, "上级");
					type(attestor, R.id.et_attestor_position, "技术经理");
					type(attestor, R.id.et_attestor_company, name);
					type(attestor, R.id.et_attestor_phone, "");
					item1(attestor);
					assertEquals("请输入证明人电话", ResumeSteps.dialogText());
					type(attestor, R.id.et_attestor_phone, "13900000000");
					item1(attestor);
					ResumeSteps.back(attestor, editor);
					assertEquals("已完善", ResumeSteps.value(editor, R.id.btn_school_zmr));
				}, "示例科技", "示例网络", "示例科技集团");
		// The attestor's phone must reach the server inside the resume JSON, checked on its
		// serialized text.
		assertTrue(server.user("10003").getAsJsonArray("Resumes").get(0).toString().contains("\"AttestorPhone\":\"13900000000\""));
	}

	@Test
	public void projects() throws Exception {
		addEditDelete(new int[] { R.id.btn_xmjy }, "ProjectList", R.id.btn_xmjy, (editor, name) -> {
			date(editor, R.id.btn_kssj, 2014, 3);
			date(editor, R.id.btn_jssj, 2014, 9);
			type(editor, R.id.btn_xmmc, name);
			type(editor, R.id.btn_zwmc, "组长");
		}, "校园导航", "图书系统", "校园导航二期");
	}

	@Test
	public void training() throws Exception {
		addEditDelete(new int[] { R.id.btn_pxjl }, "TrainingList", R.id.btn_pxjl, (editor, name) -> {
			date(editor, R.id.btn_kssj, 2015, 1);
			date(editor, R.id.btn_jssj, 2015, 2);
			type(editor, R.id.btn_pxkc, name);
			type(editor, R.id.btn_pxjg, "示例培训学校");
			input(editor, R.id.btn_pxnr, "课程学习");
		}, "安卓开发", "项目管理", "安卓高级开发");
	}

	@Test
	public void campusPracticePostsAndAwards() throws Exception {
		// The first btn_sjjl tap on the overview opens a screen that has a row with the same id,
		// and the second tap there opens the list. The posts and awards sections report on that
		// same overview row.
		addEditDelete(new int[] { R.id.btn_sjjl, R.id.btn_sjjl }, "PracticeList", R.id.btn_sjjl, (editor, name) -> {
			date(editor, R.id.btn_kssj, 2013, 7);
			date(editor, R.id.btn_jssj, 2013, 8);
			type(editor, R.id.btn_sjmc, name);
			type(editor, R.id.btn_zwmc, "志愿者");
		}, "支教", "社区服务", "山区支教");
	}

	@Test
	public void studentPosts() throws Exception {
		addEditDelete(new int[] { R.id.btn_sjjl, R.id.btn_xsgb }, "StudentLeadersList", R.id.btn_sjjl, (editor, name) -> {
			date(editor, R.id.btn_kssj, 2013, 9);
			date(editor, R.id.btn_jssj, 2014, 6);
			pick(editor, R.id.btn_level, "1", "校级");
			type(editor, R.id.btn_zwmc, name);
		}, "学生会主席", "班长", "学生会副主席");
	}

	@Test
	public void awards() throws Exception {
		addEditDelete(new int[] { R.id.btn_sjjl, R.id.btn_chjl }, "AwardsList", R.id.btn_sjjl, (editor, name) -> {
			pick(editor, R.id.btn_jljb, "1", "国家级");
			date(editor, R.id.btn_hjsj, 2015, 5);
			type(editor, R.id.btn_jlmc, name);
		}, "国家奖学金", "三好学生", "国家励志奖学金");
	}

	@Test
	public void languages() throws Exception {
		addEditDelete(new int[] { R.id.btn_yyjn, R.id.btn_other_yynl }, "LanguageList", R.id.btn_yyjn, (editor, name) -> {
			// The language code key follows the chosen name, so the three items differ in code as
			// well as in name.
			pick(editor, R.id.btn_yylb, name.equals("日语") ? "2" : name.equals("法语") ? "3" : "4", name);
			pick(editor, R.id.btn_tsnl, "2", "良好");
			pick(editor, R.id.btn_dxnl, "3", "熟练");
		}, "日语", "法语", "德语");
	}

	@Test
	public void skills() throws Exception {
		addEditDelete(new int[] { R.id.btn_yyjn, R.id.btn_zyjn }, "SkillList", R.id.btn_yyjn, (editor, name) -> {
			type(editor, R.id.btn_jnmc, name);
			pick(editor, R.id.btn_level, "3", "熟练");
		}, "Java", "Photoshop", "Kotlin");
	}

	@Test
	public void certificates() throws Exception {
		addEditDelete(new int[] { R.id.btn_yyjn, R.id.btn_zyzs }, "CredentialList", R.id.btn_yyjn, (editor, name) -> {
			pick(editor, R.id.btn_zsmc, name.equals("大学英语六级") ? "100102" : name.equals("计算机二级") ? "110101" : "120101", name);
			date(editor, R.id.btn_hqsj, 2015, 6);
		}, "大学英语六级", "计算机二级", "会计从业资格证");
	}
}
