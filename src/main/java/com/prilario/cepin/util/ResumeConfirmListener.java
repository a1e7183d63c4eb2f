/*
 * Handles the confirm button of the resume list dialog. The button's Boolean tag, set by
 * ResumeItemClickListener, decides whether the selected resume is reported as chosen or as
 * incomplete. The shared dialog is cancelled afterwards in both cases.
 */
package com.prilario.cepin.util;

import android.view.View;

import com.prilario.cepin.adapter.MicroResumeAdapter;
import com.prilario.cepin.model.Resume;

import java.util.List;

class ResumeConfirmListener implements View.OnClickListener {

    private final MicroResumeAdapter mAdapter;
    private final List mData;
    private final DialogUtils.ResumeActionListener listener;

    ResumeConfirmListener(MicroResumeAdapter mAdapter, List mData, DialogUtils.ResumeActionListener listener) {
        this.mAdapter = mAdapter;
        this.mData = mData;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if ((Boolean) v.getTag()) {
            // Only a selection inside the list is reported. Otherwise nothing is called, but the
            // dialog still closes.
            if (mAdapter.getSelectedPosition() >= 0
                    && mAdapter.getSelectedPosition() < mData.size()) {
                listener
                        .onResumeChosen((Resume) mData
                                .get(mAdapter.getSelectedPosition()));
            }
        } else {
            // A false tag is set only together with a selected position on an item click, so a
            // selection exists here.
            listener
                    .onResumeIncomplete((Resume) mData
                            .get(mAdapter.getSelectedPosition()));
        }
        DialogUtils.dialog.cancel();
    }
}
