/*
 * Builds a vertical list of work-experience entries for the resume screen: a title TextView first,
 * then one inflated row per experience string. addExperiences passes each string to
 * addExperienceItem, which splits it on '^' into positional fields (time, company, job function,
 * then optional industry, description and two further label/value pairs) and hides the views for
 * optional fields that are absent or empty. The compact flag is stored by addExperiences before
 * any row is built and caps each row's line counts. Every row except the last in a call shows a
 * divider, and each call appends rows after any already present.
 */
package com.prilario.cepin.widget;

import android.annotation.SuppressLint;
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

// 用于简历界面显示工作经历
@SuppressLint("NewApi")
public class FullResumeExpLayoutWorkExperienceNew extends LinearLayout {
	private String indicateText = "";
	private TextView titleView;
	private boolean compact;

	public FullResumeExpLayoutWorkExperienceNew(Context context) {
		this(context, null);
	}

	public FullResumeExpLayoutWorkExperienceNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public FullResumeExpLayoutWorkExperienceNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 of the TextIndicate styleable becomes indicateText, and the array is recycled
		// straight after that single read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextIndicate, defStyle, 0);
		indicateText = a.getString(0);
		a.recycle();
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		setPadding(0, 0, 0, 0);
		Context context = getContext();
		// The title is added before any experience rows, so it always stays at the top.
		titleView = new TextView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(titleView);
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	/**
	 * A null array adds nothing and leaves the previous compact value in place. With three
	 * strings, rows 0 and 1 get a divider and row 2 does not.
	 */
	public void addExperiences(String[] everyExPerience, boolean compact) {
		if (everyExPerience != null) {
			// Stored in a field because addExperienceItem reads compact directly instead of taking
			// it as a parameter.
			this.compact = compact;
			int count = everyExPerience.length;
			for (int i = 0; i < count; i++) {
				if (i == count - 1) {
					addExperienceItem(everyExPerience[i], false);
				} else {
					addExperienceItem(everyExPerience[i], true);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void addExperienceItem(String itemExperience, boolean haveLine) {
		View view = View.inflate(getContext(), R.layout.full_resume_exp_item_work_experience_new, null);
		LayoutUtils.setupViewGroup((ViewGroup)view.findViewById(R.id.root));
		TextView timeView = (TextView) view.findViewById(R.id.tv_work_experience_time);
		TextView companyView = (TextView) view.findViewById(R.id.tv_work_experience_company);
		TextView jobFunctionView = (TextView) view.findViewById(R.id.tv_work_experience_job_function);
		TextView industryView = (TextView) view.findViewById(R.id.tv_work_experience_industry);
		TextView describeView = (TextView) view.findViewById(R.id.tv_work_experience_describe);

		if (compact) {
			timeView.setMaxLines(1);
			companyView.setMaxLines(1);
			jobFunctionView.setMaxLines(1);
			industryView.setMaxLines(1);
			describeView.setMaxLines(2);
		}
		TextView zmr = (TextView) view.findViewById(R.id.zmr);
		TextView tv_zmr = (TextView) view.findViewById(R.id.tv_zmr);
		TextView zmrdw = (TextView) view.findViewById(R.id.zmrdw);
		TextView tv_zmrdw = (TextView) view.findViewById(R.id.tv_zmrdw);
		View view_zmr = (View) view.findViewById(R.id.view_zmr);
		View view_zmrdw = (View) view.findViewById(R.id.view_zmrdw);
		// The caret is escaped because split takes a regex, where '^' is an anchor. Java's split
		// drops trailing empty fields, so "2019^Acme^Engineer^^" yields length 3 and every
		// optional view is hidden. Fewer than three fields make eeStrings[2] throw.
		String[] eeStrings = itemExperience.split("\\^");
		timeView.setText(eeStrings[0]);
		companyView.setText(eeStrings[1]);
		jobFunctionView.setText(eeStrings[2]);
		if (eeStrings.length >= 4) {
			// The literal text "null" is treated like an empty industry.
			if (!TextUtils.isEmpty(eeStrings[3]) && !TextUtils.equals(eeStrings[3], "null")) {
				industryView.setText(eeStrings[3]);
			} else {
				industryView.setVisibility(View.GONE);
			}
		} else {
			industryView.setVisibility(View.GONE);
		}

		if (eeStrings.length >= 5) {
			if (!TextUtils.isEmpty(eeStrings[4])) {
				describeView.setText(eeStrings[4]);
			} else {
				describeView.setVisibility(View.GONE);
			}
		} else {
			describeView.setVisibility(View.GONE);
		}

		// Both the label at index 5 and the value at index 6 depend on index 6 being non-empty.
		// Otherwise the whole view_zmr group is hidden.
		if (eeStrings.length >= 7) {
			if (!TextUtils.isEmpty(eeStrings[6])) {
				zmr.setText(eeStrings[5]);
			} else {
				view_zmr.setVisibility(View.GONE);
			}
		} else {
			view_zmr.setVisibility(View.GONE);
		}
		if (eeStrings.length >= 7) {
			if (!TextUtils.isEmpty(eeStrings[6])) {
				tv_zmr.setText(eeStrings[6]);
			} else {
				view_zmr.setVisibility(View.GONE);
			}
		} else {
			view_zmr.setVisibility(View.GONE);
		}

		// Same rule for the second pair: index 8 decides whether indices 7 and 8 show, or
		// view_zmrdw is hidden.
		if (eeStrings.length >= 9) {
			if (!TextUtils.isEmpty(eeStrings[8])) {
				zmrdw.setText(eeStrings[7]);
			} else {
				view_zmrdw.setVisibility(View.GONE);
			}
		} else {
			view_zmrdw.setVisibility(View.GONE);
		}

		if (eeStrings.length >= 9) {
			if (!TextUtils.isEmpty(eeStrings[8])) {
				tv_zmrdw.setText(eeStrings[8]);
			} else {
				view_zmrdw.setVisibility(View.GONE);
			}
		} else {
			view_zmrdw.setVisibility(View.GONE);
		}
		View line = view.findViewById(R.id.v_line);
		// The last row drops both its divider and the description's padding, so the list ends
		// without trailing space.
		if (haveLine) {
			line.setVisibility(View.VISIBLE);
		} else {
			describeView.setPadding(0, 0, 0, 0);
			line.setVisibility(View.GONE);
		}
		addView(view);
	}
}
