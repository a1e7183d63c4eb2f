/*
 * Opens TLoginActivity with isThirdPage set to true. The activity given to the constructor serves
 * as the Intent context, while the launch goes through the TFragment owner.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prilario.cepin.base.TLoginActivity;

class ThirdPageClickListener implements View.OnClickListener {

    final TFragment owner;
    private final Activity activity;

    ThirdPageClickListener(final TFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The activity passed in builds the Intent, so it must be non-null even if the owner's own
        // activity is available.
        Intent intent=new Intent(activity, TLoginActivity.class);
        intent.putExtra("isThirdPage", true);
        owner.startActivity(intent);
    }
}
