/*
 * Checks the city picker: it lists the current city passed in the intent followed by the hot
 * cities from the server, and a tap returns that city as the activity's result and closes the
 * screen. The server is reset and the host installed before each test.
 */
package com.prilario.cepin.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.widget.SingleFlowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The city picker of the later screens: hot cities from the server, a tap answers the city. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {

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
	public void picksAHotCity() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCityActivity.class);
		// The current city becomes the first chip, which is why six chips are expected for five
		// hot cities.
		intent.putExtra("currentCity", "北京");
		ChangeCityActivity screen = (ChangeCityActivity) AppHost.start(ChangeCityActivity.class, intent);
		// The wait lets the hot-city request return and the chips be added.
		AppHost.run(1500);
		SingleFlowView chips = (SingleFlowView) screen.findViewById(R.id.recycler_view_grid);
		// the current city first, then the five hot cities of the server
		assertEquals(6, chips.getChildCount());
		assertTrue(AppHost.texts(screen).contains("深圳"));

		// Index 4 is the fourth hot city, because index 0 holds the current city; the final
		// assertion confirms that this chip reads 深圳.
		chips.getChildAt(4).performClick();
		ShadowActivity shadow = Shadows.shadowOf(screen);
		// The result code and intent are read from the shadow, since the screen has already
		// finished when the tap returns.
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("深圳", shadow.getResultIntent().getStringExtra("city"));
		assertTrue(screen.isFinishing());
		assertEquals("深圳", ((TextView) chips.getChildAt(4)).getText().toString());
	}
}
