package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.CompanyEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 53: the old company screens (detail and follow, environment pictures). */
@RunWith(RobolectricTestRunner.class)
public class OldCompanyScreensTest {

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

	private static CompanyEnvironment picture(String path) {
		CompanyEnvironment picture = new CompanyEnvironment();
		picture.setPicPath(path);
		return picture;
	}

	@Test
	public void environmentPicturesAreCountedAsTheyAreTurned() throws Exception {
		ArrayList<CompanyEnvironment> pictures = new ArrayList<>();
		pictures.add(picture("http://app3.api-host.example/Images/office_400x300.png"));
		pictures.add(picture("http://app3.api-host.example/Images/hall_400x300.png"));
		Intent intent = new Intent();
		intent.putExtra("company_environment", pictures);
		ImageBrowseActivity browse = (ImageBrowseActivity) AppHost.start(ImageBrowseActivity.class, intent);
		TextView indicator = (TextView) browse.findViewById(R.id.indicator);
		assertEquals("1/2", indicator.getText().toString());
		((ViewPager) browse.findViewById(R.id.pager)).setCurrentItem(1);
		AppHost.run(300);
		assertEquals("2/2", indicator.getText().toString());
		browse.imageExits(null);
		assertTrue(browse.isFinishing());
	}

	@Test
	public void companyDetailShowsTheCompanyAndFollowsIt() throws Exception {
		LoggedIn.as("newbie02", "abc123");
		Intent intent = new Intent();
		intent.putExtra("company_id", "c1002");
		CompanyDetailActivity detail = (CompanyDetailActivity) AppHost.start(CompanyDetailActivity.class, intent);
		AppHost.run(1000);
		assertEquals("海川银行股份有限公司", ((TextView) detail.findViewById(R.id.company_name)).getText().toString());
		detail.findViewById(R.id.collect_layout).performClick();
		AppHost.run(1000);
		assertTrue(server.user("10002").get("CollectedCompanies").toString().contains("c1002"));
	}
}
