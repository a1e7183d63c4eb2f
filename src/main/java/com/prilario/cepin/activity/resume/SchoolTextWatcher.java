/*
 * Watches the school name field and asks the activity to show matching schools as the user types;
 * only onTextChanged does anything.
 */
package com.prilario.cepin.activity.resume;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入学校名称时显示匹配的学校
 */
class SchoolTextWatcher implements TextWatcher {
	final SchoolEducationExperienceEditActivity activity;

	SchoolTextWatcher(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Requiring focus keeps text that is set in code while the field is not focused from
		// opening suggestions; empty text shows none either.
		if (!TextUtils.isEmpty(s) && activity.schoolView.getEditText().hasFocus()) {
			activity.showSuggestions(activity.schoolView, 1, s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
