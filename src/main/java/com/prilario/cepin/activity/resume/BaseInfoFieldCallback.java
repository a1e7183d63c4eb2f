/*
 * Implements the date-dialog listener for BaseInfoActivity. Each selected date string is written,
 * as given, into the birthday field's value view and replaces whatever text it held.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.util.DialogUtils;

    class BaseInfoFieldCallback implements DialogUtils.DateSelectListener {

        final BaseInfoActivity activity;

        BaseInfoFieldCallback(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDateSelected(String date) {
            activity.birthdayIndicate.getValueView().setText(date);
        }
    }
