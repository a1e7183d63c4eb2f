/*
 * Reacts to a tap on a row of the resume list dialog. It relabels the confirm button and sets its
 * Boolean tag from the resume's completeness, then stores the tapped position in the adapter.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.MicroResumeAdapter;
import com.prilario.cepin.model.Resume;

import java.util.List;

class ResumeItemClickListener implements AdapterView.OnItemClickListener {
    private final Button mClickNext;
    private final Context context;
    private final MicroResumeAdapter mAdapter;
    private final List mData;

    ResumeItemClickListener(List mData, Button mClickNext, Context context, MicroResumeAdapter mAdapter) {
        this.mData = mData;
        this.mClickNext = mClickNext;
        this.context = context;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A complete resume sets the tag to true with the confirm label. An incomplete one sets
        // false with a prompt to complete the resume before sending it. ResumeConfirmListener
        // reads this tag.
        if (((Resume) mData.get(position)).isIsCompleteResume()) {
            mClickNext.setTextColor(context.getResources().getColor(R.color.c_5bc4bb));
            mClickNext.setText("确定");
            mClickNext.setTag(true);
        } else {
            mClickNext.setTextColor(context.getResources().getColor(R.color.c_5bc4bb));
            mClickNext.setText("请完善简历后投递");
            mClickNext.setTag(false);
        }
        // Redrawing after storing the position lets the adapter show the new selection.
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
    }
}
