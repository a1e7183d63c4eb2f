/*
 * One click listener shared by the register screen's buttons, dispatching on view id to request an
 * SMS code, submit the registration, or open the user agreement. The code branch uses the
 * activity's submitting flag so that only one code request is in flight. RegisterCodeRequest
 * clears that flag and re-enables the button when the server answers.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TUserAgreementActivity;
import com.prilario.cepin.util.ValidateUtil;

class RegisterClickListener implements View.OnClickListener {
    final TRegisterActivity activity;

    RegisterClickListener(TRegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_code:
                if (!activity.submitting.get()) {
                    // The button is disabled before validation so repeated taps do nothing. It is
                    // re-enabled just below when the number fails ValidateUtil.isMobile.
                    v.setEnabled(false);
                    v.setClickable(false);
                    String loginAccount = activity.accountEdit.getEditText().getText().toString();
                    if (ValidateUtil.isMobile(loginAccount)) {
                        activity.submitting.set(true);
                        activity.requestCode(loginAccount);
                        activity.helper.onEvent(activity, "get_verification_code");
                    } else {
                        v.setEnabled(true);
                        v.setClickable(true);
                        activity.showMessageDialog("手机号码不正确!");
                    }
                }
                break;
            // The registration event is reported before register() runs, so it is counted even
            // when the form is later rejected.
            case R.id.register_btn_register:
                activity.helper.onEvent(activity, "regist_to_sure");
                activity.register();
                break;
            case R.id.user_agreement:
                activity.startActivity(new Intent(activity, TUserAgreementActivity.class));
                break;
            default:
                break;
        }
    }
}
