/*
 * Edits a resume's keyword labels. It splits the comma-joined keywords extra into a list and shows
 * each label as a tappable tag in a flow layout. Typed labels are added up to a limit of ten, and
 * tapping a tag removes its label. The save icon posts the list through EditKeyWordsRequest. Every
 * change to labels, including the initial fill, is followed by renderLabels, which rebuilds all
 * tags from the list.
 */
package com.prilario.cepin.activity.resume;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;
import com.prilario.cepin.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ResumeLabelActivity extends TBaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_label);
		setTitleText("自定义标签");
		setItem1Icon(R.drawable.ic_save);

		resumeId = getIntent().getStringExtra("resumeId");
		keywords = getIntent().getStringExtra("keywords");
		// String.split drops trailing empty pieces, so "a,b," yields only the two labels a and b.
		if (!TextUtils.isEmpty(keywords)) {
			String[] words = keywords.split(",");
			for (int i = 0; i < words.length; i++) {
				labels.add(words[i]);
			}
		}
		findViewById(R.id.btn_add).setOnClickListener(this);

		labelInput = (EditTextHorizontal) findViewById(R.id.et_label);
		// Caps each typed label at twelve characters while the user types.
		labelInput.getEditText().setFilters(new InputFilter[] { new LengthFilter(12) });

		tagLayout = (FlowLayout) findViewById(R.id.fl_post_feature);
		// Horizontal and vertical gaps between tags come from dimension resources passed through
		// LayoutUtils.toScreenPx.
		int hp = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_25));
		int vp = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_30));
		tagLayout.setHorizontalSpacing(hp);
		tagLayout.setVerticalSpacing(vp);

		renderLabels(labels);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onItem1Click(View view) {
		saveLabels();
	}

	private FlowLayout tagLayout = null;
	/**
	 * Current labels in display order. Duplicates are allowed, since adding never checks for an
	 * existing equal entry. This field and resumeId are package-visible.
	 */
	List<String> labels = new ArrayList<String>();
	String resumeId;

	/**
	 * Clears the flow layout and inflates one tag per label, so the display matches the list after
	 * each add or remove.
	 */
	private void renderLabels(List<String> labels) {
		tagLayout.removeAllViews();
		for (String label : labels) {
			View view = getLayoutInflater().inflate(R.layout.label_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.root));
			view.setOnClickListener(new LabelRemoveListener(label));
			TextView text = (TextView) view.findViewById(R.id.textview);
			text.setText(label);
			text.setBackgroundResource(R.color.c_5bc3bc);
			tagLayout.addView(view);
		}
	}

	/**
	 * Each tag's listener keeps its own label string. A tap removes the first equal entry from
	 * labels, so when a label appears twice, each tap removes one copy.
	 */
	private class LabelRemoveListener implements OnClickListener {
		private LabelRemoveListener(String label) {
			this.label = label;
		}

		private String label;

		@Override
		public void onClick(View v) {
			labels.remove(label);
			renderLabels(labels);
		}
	};

	private void confirmRemove(final String label) {
		new AlertDialog.Builder(this).setTitle("确认信息").setMessage("您要删除当前标签吗？")
				.setPositiveButton(R.string.btn_sure, new ResumeLabelDialogClickListener(this))
				.setNegativeButton(R.string.btn_cancel, new ResumeLabelDialogDismissListener(this)).show();
	}

	private EditTextHorizontal labelInput;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// At ten labels the add is refused with a message. Empty input is ignored, and after a
			// successful add the field is cleared for the next label.
			if (labels.size() >= 10) {
				showMessageDialog("不能添加更多了，你已输入10个标签，达到限额啦");
			} else {
				String label = labelInput.getEditText().getText().toString();
				if (!TextUtils.isEmpty(label)) {
					labels.add(label);
					renderLabels(labels);
					labelInput.getEditText().setText("");
				}
			}
			break;
		default:
			break;
		}
	}

	private String keywords;

	/**
	 * Shows a loading dialog, then queues EditKeyWordsRequest with a listener that parses a
	 * ReturnData carrying a String. This activity is passed both as the activity argument and as
	 * the context.
	 */
	public void saveLabels() {
		showLoading(this, "正在保存...");
		ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new EditKeyWordsRequest(this, this, Method.POST, responseListener), this);
	}

}
