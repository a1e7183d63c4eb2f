/*
 * Item click handler for the answer list on the question screen. Only rows whose item is a
 * CareerGuideQuestionCommentBin react; the header and any other row fall through. The chosen
 * answer is stored in selectedComment and passed as the "tempComment" extra, and
 * CareerQuestionCommentActivity is started for a result.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.CareerGuideQuestionCommentBin;

/**
 * A tap on an answer opens it with its replies; the answers are read again when that screen
 * closes (request 17). The question header is not an answer.
 */
class QuestionCommentItemClickListener implements AdapterView.OnItemClickListener {
	final CareerQuestionDetailsActivity activity;

	QuestionCommentItemClickListener(CareerQuestionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the AdapterView rather than from the adapter, so any header rows are
		// already counted in the position.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof CareerGuideQuestionCommentBin) {
			activity.selectedComment = (CareerGuideQuestionCommentBin) item;
			Intent intent = new Intent(activity, CareerQuestionCommentActivity.class);
			intent.putExtra("tempComment", activity.selectedComment);
			activity.startActivityForResult(intent, 17);
			activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}
}
