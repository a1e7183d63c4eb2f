/*
 * Checks the assessment centre as student01. Two assessments load from the stub server. The start
 * button in the first row opens the web screen, titled with the assessment's name and loading its
 * exam page for userExamId ue3001.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 58: the assessment centre lists the user's assessments; one starts in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class CepinCenterTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void listAndStartAnAssessment() throws Exception {
		CepinCenterActivity center = (CepinCenterActivity) AppHost.start(CepinCenterActivity.class, new Intent());
		AppHost.run(1000);
		assertEquals(2, center.adapter.getCount());
		ListView list = center.refreshListView.getRefreshableView();
		// The rows must be laid out before getChildAt can reach them. The index skips the
		// refreshable list's headers, so the first data row is clicked.
		shadowOf(list).populateItems();
		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.btn_start).performClick();

		TBWebActivity web = (TBWebActivity) AppHost.follow(AppHost.nextStarted(1000));
		assertEquals("职业性格测评", web.getTitleText());
		assertEquals("http://www.assessment-portal.example/Exam/Start?userExamId=ue3001",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
