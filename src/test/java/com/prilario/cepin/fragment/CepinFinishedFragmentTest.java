/*
 * Opens the drawer's exam entry on a logged-in main screen and checks the exam list loaded from
 * the stub server and where each row leads. A finished row, status 1, starts TSpeedExamWebActivity
 * on its report URL, which contains the row's userExamId. The second row starts the same kind of
 * screen on the exam's own page instead.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TCepinListActivityTest;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.model.Exam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34: my finished exams in the drawer; a finished one opens its report, an unfinished one its exam. */
@RunWith(RobolectricTestRunner.class)
public class CepinFinishedFragmentTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void finishedExamOpensItsReport() throws Exception {
		TRecommendActivity main = TCepinListActivityTest.startLoggedIn("student01");
		((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 6, 6);
		// Drawer position 6 is the exam entry; the wait lets the ExamList request complete before
		// its parameters are checked.
		AppHost.run(1500);
		assertEquals("10001", server.last("/ThridEdition/User/ExamList").params.get("userId"));
		ListView list = TCepinListActivityTest.list(TCepinListActivityTest.fragment(main, CepinFinishedFragment.class).getView());
		Exam exam = (Exam) list.getItemAtPosition(0);
		// Status 1 marks the first row as a finished exam, the case that opens a report.
		assertEquals(1, exam.getStatus());
		assertTrue(AppHost.texts(main).contains(exam.getTitle()));

		list.performItemClick(null, 0, 0);
		Intent next = AppHost.nextStarted(1000);
		assertEquals(TSpeedExamWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(exam.getReportUrl(), next.getStringExtra("url"));
		assertTrue(exam.getReportUrl().contains(exam.getUserExamId()));
		list.performItemClick(null, 1, 1); // 继续测评
		// The second row's url points to the exam by its product id, not to a report.
		assertEquals("http://m.testhub.example/Cepin/Index?productId=7", AppHost.nextStarted(1000).getStringExtra("url"));
	}
}
