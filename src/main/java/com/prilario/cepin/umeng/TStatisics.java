/*
 * Declares an analytics contract: three onEvent overloads report an event id alone, with a label,
 * or with a string map, plus Activity pause and resume hooks.
 */
package com.prilario.cepin.umeng;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public interface TStatisics {
	void onEvent(Context context, String eventId);

	void onEvent(Context context, String eventId, String label);

	void onEvent(Context context, String eventId, HashMap<String, String> map);

	void onPause(Activity activity);

	void onResume(Activity activity);
}
