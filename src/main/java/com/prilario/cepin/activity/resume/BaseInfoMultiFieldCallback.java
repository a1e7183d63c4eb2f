/*
 * Date-dialog listener for BaseInfoActivity that writes one selected date string into two value
 * views, the graduate date and the social graduate date, so a single pick sets both fields to the
 * same text.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

    class BaseInfoMultiFieldCallback implements DialogUtils.DateSelectListener {

        final BaseInfoActivity activity;

        BaseInfoMultiFieldCallback(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSelected(String date) {
            activity.graduateDateIndicate.getValueView().setText(date);
            activity.socialGraduateDateIndicate.getValueView().setText(date);
        }
    }
