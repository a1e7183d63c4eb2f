/*
 * Date-dialog listener for TrainExperienceEditActivity that writes the selected date string,
 * unchanged, into the start date field's value view, replacing its previous text.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

    class TrainFirstFieldCallback implements DialogUtils.DateSelectListener {

        final TrainExperienceEditActivity activity;

        TrainFirstFieldCallback(TrainExperienceEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSelected(String date) {
            activity.startDateIndicate.getValueView().setText(date);
        }
    }
