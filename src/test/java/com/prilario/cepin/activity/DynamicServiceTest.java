/*
 * Checks two background services as student01. Once created, DynamicService asks the stub server
 * what is new and posts a summary notification, plus a separate notification for a company letter;
 * each opens its own screen. It also broadcasts the career guider state. PersonRecordService asks
 * for the user's collection status and broadcasts the counts. Notifications and broadcasts are
 * read from Robolectric shadows after the host's loop has run long enough for the requests to
 * finish.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.model.CareerGuiderState;
import com.prilario.cepin.model.PersonRecordStatus;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.server.DynamicService;
import com.prilario.cepin.server.PersonRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 59: the dynamics service counts what is new, notifies, and its notifications open the screens; the hourly record. */
@RunWith(RobolectricTestRunner.class)
public class DynamicServiceTest {
	private ServiceController<DynamicService> service;

	@Before
	public void setUp() throws Exception {
		StubServer.start().reset();
		AppHost.install();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		if (service != null)
			service.destroy();
		AppHost.close();
	}

	@Test
	public void hourlyCheckNotifiesAndTheLetterOpensTheCompanyMessages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(DynamicService.class).create();
		// Two seconds lets the service's requests, and the notifications they post, complete
		// before anything is read.
		AppHost.run(2000);
		NotificationManager manager = app.getSystemService(NotificationManager.class);

		Notification dynamics = shadowOf(manager).getNotification(0x10000);
		assertNotNull(dynamics);
		// The title is matched by pattern because its count depends on how many kinds are new.
		assertTrue(dynamics.extras.getString(Notification.EXTRA_TITLE).matches("您有\\d+条新动态"));
		// at the device's first ask every kind is new: the first of them, job dynamics, opens
		assertEquals(PostDynamicActivity.class.getName(), shadowOf(dynamics.contentIntent).getSavedIntent().getComponent().getClassName());

		Notification letter = shadowOf(manager).getNotification(0x10001);
		assertEquals("您有2条新动态", letter.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("企业来信：星辰科技有限公司", letter.extras.getString(Notification.EXTRA_TEXT));
		// getSavedIntent returns the intent inside the PendingIntent, so the screen can be opened
		// as a tap would open it.
		Intent open = shadowOf(letter.contentIntent).getSavedIntent();
		assertEquals(CompanyMsgActivity.class.getName(), open.getComponent().getClassName());
		CompanyMsgActivity messages = (CompanyMsgActivity) AppHost.follow(open);
		assertTrue(AppHost.texts(messages).contains("面试时间定在下周一上午十点。"));
		assertTrue(AppHost.texts(messages).contains("您好，您投递的职位我们已收到，请留意面试通知。"));

		CareerGuiderState state = null;
		// Every broadcast is scanned, and the last one with this action is the one kept.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if ("intent.careerguider.state".equals(sent.getAction()))
				state = (CareerGuiderState) sent.getSerializableExtra("careerGuider");
		assertNotNull(state);
		assertTrue(state.getInterviewkill() > 0);
	}

	@Test
	public void hourlyRecordTellsTheScreensTheUsersStatus() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<PersonRecordService> record = Robolectric.buildService(PersonRecordService.class).create();
		AppHost.run(1500);
		// Destroyed here because it is a local; tearDown only destroys the field.
		record.destroy();
		// userId 10001 is the id the server gave student01 at the login in setUp.
		assertEquals("10001", StubServer.get().last("/Common/CollectionStatus").params.get("userId"));
		PersonRecordStatus status = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if (TBConstant.ACTION_PERSON_RECORD_COUNT.equals(sent.getAction()))
				status = (PersonRecordStatus) sent.getSerializableExtra(TBConstant.EXTRA_PERSON_RECORD_COUNT);
		assertNotNull(status);
	}
}
