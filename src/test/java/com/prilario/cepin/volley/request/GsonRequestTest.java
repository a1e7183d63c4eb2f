/*
 * Checks that GsonRequest.buildUrl encodes parameter values so that parsing the URL back returns
 * them unchanged, including spaces, plus signs, ampersands, equals signs and Chinese text.
 */
package com.prilario.cepin.volley.request;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The query string that every GET request of the app is built with. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

	@Test
	public void valuesKeepTheirSpacesAmpersandsAndChinese() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("keyword", "C++ & R&D=研发");
		params.put("pageIndex", "1");
		// Only buildUrl is used here, so a zero method and a null third argument are enough.
		Uri url = Uri.parse(new GsonRequest<Object>(RuntimeEnvironment.getApplication(), 0, null)
				.buildUrl("http://api.jobs.example/Position/Search", params));
		assertEquals("C++ & R&D=研发", url.getQueryParameter("keyword"));
		assertEquals("1", url.getQueryParameter("pageIndex"));
	}
}
