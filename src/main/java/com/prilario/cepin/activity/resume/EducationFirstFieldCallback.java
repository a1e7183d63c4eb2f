/*
 * Date-picker callback for the education edit form that writes the chosen date, unchanged, into
 * the start-date indicator's value view.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

class EducationFirstFieldCallback implements DialogUtils.DateSelectListener {
    final EducationExperienceEditActivity activity;

    EducationFirstFieldCallback(EducationExperienceEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSelected(String date) {
        activity.startDateIndicator.getValueView().setText(date);
    }
}
