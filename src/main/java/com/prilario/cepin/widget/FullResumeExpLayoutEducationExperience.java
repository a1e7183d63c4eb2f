/*
 * A vertical list of education rows under a plain header TextView. addItems stores the singleLine
 * choice in a field, then inflates one row per '^'-separated entry. addItemView reads that field,
 * so it must be set before the rows are built. Each entry holds time, school, a third field, score
 * and class. The score and class views are removed when their field is missing, empty, or the
 * literal text "null". The last row of each call has no divider and no bottom padding on its
 * describe view.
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

public class FullResumeExpLayoutEducationExperience extends LinearLayout {
	
	private TextView textView;
	private String text="";
	private boolean singleLine;
	public FullResumeExpLayoutEducationExperience(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs,defStyle);
		//设置style里面的属性
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextIndicate, defStyle, 0);
		 text=a.getString(0);
		a.recycle();
		initViews();
	}
	
	public FullResumeExpLayoutEducationExperience(Context context){
		this(context,null);
	}
	public FullResumeExpLayoutEducationExperience(Context context,
			AttributeSet attrs) {
		 this(context , attrs , 0);
	}
	/**
	 * 初始化布局
	 */
	private void initViews() {
		// 将逻辑布局叠加成一列显示
		this.setOrientation(LinearLayout.VERTICAL);
		// 设置内边界为0
		this.setPadding(0, 0, 0, 0);
		//初始化控件
		Context context=getContext();
		textView = new TextView(context);
		new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(textView);
	}
	public void setText(String desc){
		textView.setText(desc);
	}

	public void addItems(String[] item,boolean singleLine) {
		if(item!=null){
			// singleLine is only updated when the array is non-null, so a null call keeps the
			// previous setting.
			this.singleLine = singleLine;
			int len = item.length;
			// For two items the flags are true then false, so only the final row of this call
			// hides its divider.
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

		View view = View.inflate(getContext(),
				R.layout.full_resume_exp_item_education_experience, null);
		LayoutUtils.adapt((ViewGroup) view.findViewById(R.id.root));
		final View parent = view.findViewById(R.id.tv_exp_describe);

		TextView tv_educationexperience_time = (TextView) view.findViewById(R.id.tv_education_experience_time);
		// Without singleLine, each view keeps the line limit its layout defines.
		if(singleLine){
			tv_educationexperience_time.setMaxLines(1);
		}
		TextView tv_educationexperience_school = (TextView) view.findViewById(R.id.tv_education_experience_school);
		if(singleLine){
			tv_educationexperience_school.setMaxLines(1);
		}
		TextView tv_educationexperience_profession = (TextView) view.findViewById(R.id.tv_education_experience_others);
		if(singleLine){
			tv_educationexperience_profession.setMaxLines(1);
		}
		TextView tv_educationexperience_score = (TextView) view.findViewById(R.id.tv_education_experience_score);
		if(singleLine){
			tv_educationexperience_score.setMaxLines(1);
		}
		TextView tv_educationexperience_classname = (TextView) view.findViewById(R.id.tv_education_experience_class);
		if(singleLine){
			tv_educationexperience_classname.setMaxLines(1);
		}
		
		// Indexes 0 and 1 are read without a length check, so each entry needs at least time and
		// school. For example, "2010-2014^School^Major^3.8" has four fields, so the class view is
		// removed.
		String[] sNames = name.split("\\^");
		tv_educationexperience_time.setText(sNames[0]);
		tv_educationexperience_school.setText(sNames[1]);
		// A missing third field leaves that view visible with its layout text rather than removing
		// it.
		if(sNames.length>=3){
			tv_educationexperience_profession.setText(sNames[2]);
		}
		if(sNames.length>=4){
			// The literal string "null" counts as missing. "a^b^c^null" removes the score view.
			if(!TextUtils.isEmpty(sNames[3])&&!TextUtils.equals(sNames[3], "null")){
				tv_educationexperience_score.setText(sNames[3]);
			}else{
				tv_educationexperience_score.setVisibility(View.GONE);
			}
		}else{
			tv_educationexperience_score.setVisibility(View.GONE);
		}
		if(sNames.length>=5){
			if(!TextUtils.isEmpty(sNames[4])&&!TextUtils.equals(sNames[4], "null")){
				tv_educationexperience_classname.setText(sNames[4]);
			}else{
				tv_educationexperience_classname.setVisibility(View.GONE);
			}
		}else{
			tv_educationexperience_classname.setVisibility(View.GONE);
		}
		View view_line = view.findViewById(R.id.v_line);
		if (flag) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			// Zeroing the describe view's padding keeps the final row flush once its divider is
			// gone.
			parent.setPadding(0, 0, 0, 0);
			view_line.setVisibility(View.GONE);
		}
		addView(view);
	
	}

}
