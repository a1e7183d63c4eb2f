/*
 * Drives the app's connectivity receiver under Robolectric and checks whether it logs in again,
 * using the stub server's recorded /User/Login calls and the login values saved in the
 * preferences. setUp saves a CEPIN platform, account and password before each test. networkChanges
 * sets a fake mobile and Wi-Fi state and sends the connectivity broadcast. Each test then reads
 * the requests and the saved flags, and tearDown closes the host after every test.
 */
package com.prilario.cepin.broadCastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 4 (network up): the manifest's receiver logs in again with the saved login when the network comes back. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadCastTest {

	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		app = AppHost.install();
		// These three saved values are the login the receiver is expected to reuse; the first test
		// reads the account back from the request the server received.
		PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
		PrefsUtils.putString(app, "user_account", "student01");
		PrefsUtils.putString(app, "user_password", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	private void networkChanges(boolean connected) {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// Mobile and Wi-Fi are both given the same state, so whichever network type the receiver
		// checks, it sees the same connected or disconnected answer.
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Waits so any login that the broadcast triggers can reach the stub server before the
		// caller asserts on it.
		AppHost.run(1500);
	}

	@Test
	public void networkBackLogsInWithTheSavedAccount() throws Exception {
		networkChanges(true);
		assertEquals("student01", server.last("/User/Login").params.get("account"));
		assertEquals("10001", PrefsUtils.getString2(app, "userId", ""));
		assertFalse(PrefsUtils.getString2(app, "tokenId", "").isEmpty());
		assertTrue(PrefsUtils.getBoolean2(app, "is_logined", false));
	}

	@Test
	public void noLoginWithoutNetworkOrWhenLoggedIn() throws Exception {
		// Two cases share one request list: with the network down nothing is sent, and with the
		// network back but is_logined already true nothing is sent either, so both checks read the
		// same empty list.
		networkChanges(false);
		assertTrue(server.requests("/User/Login").isEmpty());
		PrefsUtils.putBoolean(app, "is_logined", true);
		networkChanges(true);
		assertTrue(server.requests("/User/Login").isEmpty());
	}

	@Test
	public void aWrongSavedPasswordLeavesTheUserLoggedOut() throws Exception {
		PrefsUtils.putString(app, "user_password", "wrong");
		networkChanges(true);
		// A wrong password gives exactly one attempt with no retry, and is_logined stays false.
		assertEquals(1, server.requests("/User/Login").size());
		assertFalse(PrefsUtils.getBoolean2(app, "is_logined", false));
	}
}
