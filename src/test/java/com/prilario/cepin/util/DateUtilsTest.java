/*
 * Formats a time exactly one year back with both date helpers and expects each to show month and
 * day, built from the same Calendar.
 */
package com.prilario.cepin.util;

import static org.junit.Assert.assertEquals;

import com.prilario.cepin.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The delivery and collection lists' dates: a date of the same month a year back shows as a date, not as days ago. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

	@Test
	public void sameMonthOfAnEarlierYearShowsItsDate() {
		Calendar yearAgo = Calendar.getInstance();
		yearAgo.add(Calendar.YEAR, -1);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yearAgo.getTime());
		// MONTH counts from zero, hence +1; a time from 5 March gives 3月5日, with no zero padding.
		String date = (yearAgo.get(Calendar.MONTH) + 1) + "月" + yearAgo.get(Calendar.DAY_OF_MONTH) + "日";
		assertEquals(date, DateUtils.formatRelativeTime(time));
		assertEquals(date, TimeUtil.describeTime(time));
	}
}
