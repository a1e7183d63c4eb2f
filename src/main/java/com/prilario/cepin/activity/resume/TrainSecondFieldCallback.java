/*
 * Date-dialog listener for TrainExperienceEditActivity that writes the selected date string,
 * unchanged, into the end date field's value view, replacing its previous text.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

    class TrainSecondFieldCallback implements DialogUtils.DateSelectListener {

        final TrainExperienceEditActivity activity;

        TrainSecondFieldCallback(TrainExperienceEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSelected(String date) {
            activity.endDateIndicate.getValueView().setText(date);
        }
    }
