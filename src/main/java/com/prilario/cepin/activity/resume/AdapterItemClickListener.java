/*
 * Handles a tap on one suggestion row. The row's tag carries the School or BaseCode it shows, and
 * that object fills the matching input.
 */
package com.prilario.cepin.activity.resume;

import android.view.View;

import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;

/**
 * 选中一条匹配的学校或专业：名称填入输入框，代码放在输入框的tag
 */
class AdapterItemClickListener implements View.OnClickListener {
	final SchoolEducationExperienceEditActivity activity;

	AdapterItemClickListener(SchoolEducationExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tag of any other type fills nothing but still closes the popup below.
		Object item = v.getTag();
		if (item instanceof School) {
			School school = (School) item;
			activity.schoolView.getEditText().setText(school.getName());
			// The id kept in the tag is what SaveEducationCallback later sends as SchoolCode.
			activity.schoolView.getEditText().setTag(school.getSchoolId());
		} else if (item instanceof BaseCode) {
			BaseCode major = (BaseCode) item;
			activity.majorView.getEditText().setText(major.getCodeName());
			activity.majorView.getEditText().setTag(major.getCodeKey());
		}
		// popupWindow may not exist yet, so it is checked for null before it is dismissed.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
}
