package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.Picture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 48: a company's pictures, paged, with a dot per picture. */
@RunWith(RobolectricTestRunner.class)
public class TPictureViewActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void pagesThroughTheCompanyPictures() throws Exception {
		List<Picture> pictures = new ArrayList<Picture>();
		for (String name : new String[] { "office_640x360.png", "hall_640x360.png" }) {
			Picture picture = new Picture();
			picture.setPicPath("http://api.jobs.example/Images/" + name);
			pictures.add(picture);
		}
		Company company = new Company();
		company.setAppEnvironmentList(pictures);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TPictureViewActivity.class);
		intent.putExtra("company", company);

		TPictureViewActivity screen = (TPictureViewActivity) AppHost.start(TPictureViewActivity.class, intent);
		AppHost.run(2000);
		assertTrue(AppHost.texts(screen).contains("企业环境"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) screen.findViewById(R.id.dots);
		assertEquals(2, dots.getChildCount());
		ImageView first = (ImageView) pager.getChildAt(0);
		assertNotNull("picture loaded from the server", first.getDrawable());

		pager.setCurrentItem(1);
		AppHost.run(500);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((ImageView) dots.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
	}
}
