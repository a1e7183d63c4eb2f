/*
 * Turns a plain view click into doConfirm with DialogInterface.BUTTON_POSITIVE as which, so
 * subclasses handle a single confirm callback.
 */
package com.prilario.cepin.fragment;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框的确定按钮回调
 */
abstract class OnConfirmation implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        doConfirm(v, DialogInterface.BUTTON_POSITIVE);
    }

    public abstract void doConfirm(View view, int which);
}
