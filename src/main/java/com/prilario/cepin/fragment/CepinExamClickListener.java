/*
 * Opens TLoginActivity for one exam when its list item is clicked. It hands over the exam's title
 * and exam URL as extras, along with a fixed toSpeedCepin marker.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.model.Exam;

/**
 * 测评点击事件监听
 */
class CepinExamClickListener implements View.OnClickListener {

    private final Exam exam;

    final CepinListFragment owner;

    CepinExamClickListener(CepinListFragment owner, Exam exam) {
        this.owner = owner;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        // Starts from the owning fragment, with its host activity as the Intent context, so the
        // fragment must be attached when clicked.
        owner.startActivity(new Intent(owner.getActivity(),
                TLoginActivity.class).putExtra("toSpeedCepin", "toSpeedCepin").putExtra("title", exam.getTitle()).putExtra("url", exam.getExamUrl()));
    }

}
