/*
 * Shows matching majors as the user types in majorView; the before and after callbacks do nothing.
 */
package com.prilario.cepin.activity.resume;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入专业名称时显示匹配的专业
 */
class MajorTextWatcher implements TextWatcher {
	final SchoolEducationExperienceEditActivity activity;

	MajorTextWatcher(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text opens nothing, and the focus check keeps text set while the field lacks focus
		// from opening the list.
		if (!TextUtils.isEmpty(s) && activity.majorView.getEditText().hasFocus()) {
			activity.showSuggestions(activity.majorView, 2, s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
