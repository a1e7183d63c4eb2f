/*
 * Captures the exam bound to a row so a share click reports that exam to the adapter's
 * ResultListener, which is read at click time and skipped when null.
 */
package com.prilario.cepin.adapter;

import android.view.View;

import com.prilario.cepin.model.Exam;

class ExamShareClickListener implements View.OnClickListener {
    final ExamListAdapter adapter;
    private final Exam exam;

    ExamShareClickListener(ExamListAdapter adapter, Exam exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onResult(exam);
        }
    }
}
