/*
 * Drives the position-subscription flow from an empty subscription to a saved one and back. The
 * condition is picked on a separate screen, and its choice travels back as an activity result. The
 * saved subscription is then re-read on a freshly started screen and deleted through a
 * confirmation dialog. Every step waits on AppHost.run or AppHost.nextStarted, because the screens
 * reach the stub server before their views change. Each test starts from a reset server, and setUp
 * logs in before any screen opens.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.widget.TextIndicateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 55: subscribe to positions with a condition picked on its own screen, see it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// reset() is chained on start() so a subscription saved by an earlier test is not present
		// when this one checks for the empty state.
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
		LoggedIn.baseDatabase();
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	@Test
	public void subscribeSeeAndDelete() throws Exception {
		SubscribeActivity subscribe = (SubscribeActivity) AppHost.start(SubscribeActivity.class, new Intent());
		// The wait lets the screen finish loading the subscription before tv_condition is read;
		// reading it earlier would see the layout's initial text.
		AppHost.run(1000);
		TextView condition = (TextView) subscribe.findViewById(R.id.tv_condition);
		assertEquals("还没有订阅", condition.getText().toString());

		subscribe.findViewById(R.id.btn_edit).performClick();
		// nextStarted waits up to 1000 ms for the next started intent, and follow turns that
		// intent into the running activity.
		PostConditionActivity conditions = (PostConditionActivity) AppHost.follow(AppHost.nextStarted(1000));
		conditions.findViewById(R.id.ti_work_property).performClick();
		Intent pick = AppHost.nextStarted(1000);
		ExpandableChildActivity property = (ExpandableChildActivity) AppHost.follow(pick);
		AppHost.run(1000);
		// Row 1 is picked; the later assertions show it stands for the label 兼职 and is stored on
		// the server as "2".
		shadowOf((ListView) property.findViewById(R.id.my_listview)).performItemClick(1);
		property.onBackPressed();
		// Robolectric does not hand a finished activity's result to its caller, so it is delivered
		// by hand. The original pick intent is passed so the request code matches the one the
		// conditions screen used.
		shadowOf(conditions).receiveResult(pick, Activity.RESULT_OK, shadowOf(property).getResultIntent());
		assertEquals("兼职", ((TextIndicateLayout) conditions.findViewById(R.id.ti_work_property)).getContent());

		conditions.findViewById(R.id.btn_save).performClick();
		AppHost.run(1000);
		assertTrue(conditions.isFinishing());
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		// The server keeps the code of the choice, "2", not its label.
		assertEquals("2", server.user("10001").getAsJsonObject("PositionSubscribe").get("jobPropertys").getAsString());

		// A new SubscribeActivity is started, so the text below comes from reloading the saved
		// subscription and not from state left on the first screen.
		subscribe = (SubscribeActivity) AppHost.start(SubscribeActivity.class, new Intent());
		AppHost.run(1000);
		condition = (TextView) subscribe.findViewById(R.id.tv_condition);
		assertTrue(condition.getText().toString().contains("工作性质: 兼职"));

		// The handler is called directly with a null view; the confirmation dialog it opens is
		// then accepted through its positive button.
		subscribe.onItem1Click(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(1000);
		// After deletion the stored value is an empty string, not a missing member, so get(...)
		// still succeeds.
		assertEquals("", server.user("10001").getAsJsonObject("PositionSubscribe").get("jobPropertys").getAsString());
		// The same TextView is checked again, which shows the screen updates in place after the
		// delete returns.
		assertEquals("还没有订阅", condition.getText().toString());
	}
}
