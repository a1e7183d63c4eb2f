/*
 * Shows the message page in a logged-in main screen and switches its TabHost to the second tab. It
 * then finds the system message fragment among the page's child fragments. The test checks both
 * tab labels, the two listed messages, and that the GET request for the list carried the user's
 * id. It also checks that tapping a row opens the message detail screen with the whole Message as
 * a serializable extra.
 */
package com.prilario.cepin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.StubServer;
import com.prilario.cepin.base.TMessageDetailActivity;
import com.prilario.cepin.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The later rewrite's message page in the main screen: its system messages tab lists my messages and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentTest {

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
	public void systemMessagesTabOpensAMessage() throws Exception {
		MyMessageFragment page = new MyMessageFragment();
		FragmentRecommendWorkTest.showInMain("student01", page);
		((TabHost) page.getView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Running time lets the second tab's fragment be created and load its list; without it,
		// system stays null and the size check fails.
		AppHost.run(1000);
		SystemMessageFragment system = null;
		for (Fragment f : page.getChildFragmentManager().getFragments())
			if (f instanceof SystemMessageFragment)
				system = (SystemMessageFragment) f;
		List<String> texts = AppHost.texts(page.getActivity());
		assertTrue(texts.toString(), texts.contains("企业消息") && texts.contains("系统消息"));
		assertEquals(2, system.adapter.getCount());
		StubServer.Call asked = null; // the system tab asks by GET (the company tab posts)
		// requests returns every recorded call to this path, and the loop keeps the last GET one;
		// if no GET was made, asked stays null and the next line fails.
		for (StubServer.Call call : server.requests("/DynamicState/GetSystemMessageList"))
			if ("GET".equals(call.method))
				asked = call;
		assertEquals("10001", asked.params.get("userId"));

		JobCepingFragmentTest.tapRow(system, "您投递的简历已被查看");
		Intent detail = AppHost.nextStarted(1000);
		assertEquals(TMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("示例科技有限公司查看了你投递的简历", ((Message) detail.getSerializableExtra("message")).getContent());
	}
}
