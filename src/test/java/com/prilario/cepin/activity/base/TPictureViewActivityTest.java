/*
 * Checks that a company's picture screen pages through its pictures and shows one dot per picture.
 * The company is fetched from the stub's detail endpoint and deserialised with Gson, then handed
 * to the screen as an intent extra, the same shape the detail screen would pass. After the images
 * load, the pager and the dots are checked before and after moving to the second page.
 */
package com.prilario.cepin.activity.base;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.Company;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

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
		// the company as its detail answers it, with its two pictures
		URL url = new URL("http://app3.api-host.example/Company/Detail?customerId=c1002");
		// The detail is read directly from the stub over HTTP so the company matches what the
		// server holds.
		String detail = new String(url.openStream().readAllBytes(), UTF_8);
		// Only the Data member of the reply is mapped onto Company.
		Company company = new Gson().fromJson(JsonParser.parseString(detail).getAsJsonObject().get("Data"), Company.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TPictureViewActivity.class);
		intent.putExtra("company", company);

		TPictureViewActivity screen = (TPictureViewActivity) AppHost.start(TPictureViewActivity.class, intent);
		// The wait lets the pictures load from the server before the pager's children are
		// inspected.
		AppHost.run(2000);
		assertTrue(AppHost.texts(screen).contains("企业环境"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
		// The stub's company c1002 has two pictures, so the adapter reports two pages and there
		// are two dots.
		assertEquals(2, pager.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) screen.findViewById(R.id.dots);
		assertEquals(2, dots.getChildCount());
		// The pager's first child is the first page's image view; a non-null drawable shows the
		// picture was loaded.
		ImageView first = (ImageView) pager.getChildAt(0);
		assertNotNull("picture loaded from the server", first.getDrawable());

		// The wait after setCurrentItem lets the page change settle before the position and the
		// second dot are checked.
		pager.setCurrentItem(1);
		AppHost.run(500);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((ImageView) dots.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
	}
}
