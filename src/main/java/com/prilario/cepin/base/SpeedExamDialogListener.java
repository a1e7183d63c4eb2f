/*
 * Positive-button handler of the speed test dialog: it opens TSpeedExamWebActivity through the
 * request's activity, passing the URL from the saved response, a connect-link flag of true and a
 * fixed title.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.model.ReturnData;

class SpeedExamDialogListener implements View.OnClickListener {
    private final ReturnData data;

    final SpeedExamCheckRequest parent;

    SpeedExamDialogListener(SpeedExamCheckRequest request, ReturnData data) {
        parent = request;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, TSpeedExamWebActivity.class);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("isConnectLink", true);
        intent.putExtra("title", "极速职业测评");
        parent.activity.startActivity(intent);
    }
}
