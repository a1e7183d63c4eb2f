/*
 * Date-picker callback for the education edit form that writes the chosen date, unchanged, into
 * the end-date indicator's value view.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class EducationSecondFieldCallback implements DialogUtils.DateSelectListener{
    final EducationExperienceEditActivity activity;

    EducationSecondFieldCallback(EducationExperienceEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSelected(String date) {
        activity.endDateIndicator.getValueView().setText(date);
    }
}
