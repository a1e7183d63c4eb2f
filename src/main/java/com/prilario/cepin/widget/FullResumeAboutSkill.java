/*
 * A vertical list of skill rows, headed by one plain TextView whose text comes from setText. Each
 * string passed to addItems becomes one inflated row, split on '^' into a name, a score and extra
 * text. Every row except the last of a call shows its divider line. Repeated addItems calls append
 * rows after the existing ones.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

public class FullResumeAboutSkill extends LinearLayout {

	private TextView textView;

	private String text = "";

	public FullResumeAboutSkill(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextIndicate,
				defStyle, 0);
		text = a.getString(0);
		a.recycle();
		initViews();
	}

	public FullResumeAboutSkill(Context context) {
		this(context, null);
	}

	public FullResumeAboutSkill(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Vertical orientation stacks the header TextView and each appended row in call order.
	 */
	private void initViews() {
		this.setOrientation(LinearLayout.VERTICAL);

		this.setPadding(0, 0, 0, 0);

		Context context = getContext();
		textView = new TextView(context);
		new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(textView);
	}

	public void setText(String desc) {
		textView.setText(desc);
	}

	/**
	 * A null array is ignored and an empty one adds nothing. For three items the flags are true,
	 * true, false, so only the last row drops its divider. A second call leaves the earlier
	 * batch's last row without a divider.
	 */
	public void addItems(String[] item) {
		if (item != null) {
			int len = item.length;
			for (int i = 0; i < len; i++) {
				if (i == len - 1) {
					addItemView(item[i], false);
				} else {
					addItemView(item[i], true);
				}
			}
		}
	}

	private void addItemView(String name, boolean flag) {
		View view = View.inflate(getContext(), R.layout.full_resume_exp_item_about_skill,
				null);
		LayoutUtils.adapt((ViewGroup) view.findViewById(R.id.root));
		final View parent = view.findViewById(R.id.tv_exp_describe);
		TextView tv_skill_name = (TextView) view.findViewById(R.id.name);
		TextView tv_skill_score = (TextView) view.findViewById(R.id.score);
		TextView others = (TextView) view.findViewById(R.id.others);
		// The caret is escaped because split takes a regex. "Java^Good^Note" gives three fields.
		// String.split drops trailing empty strings, so "Java^^" yields only one field.
		String[] sNames = name.split("\\^");
		tv_skill_name.setText(sNames[0]);
		if (sNames.length >= 2) {
			tv_skill_score.setText(sNames[1]);
		}
		// With three or more fields, the third is shown only when the score is non-empty.
		// Otherwise the others view keeps its layout text. With fewer than three fields it is
		// removed.
		if (sNames.length >= 3) {
			if (!TextUtils.isEmpty(sNames[1])) {
				others.setText(sNames[2]);
			}
		} else {
			others.setVisibility(View.GONE);
		}
		View view_line = view.findViewById(R.id.v_line);
		if (flag) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			// For the last row, the describe container loses its padding along with the divider.
			parent.setPadding(0, 0, 0, 0);
			view_line.setVisibility(View.GONE);
		}
		addView(view);
	}

}
