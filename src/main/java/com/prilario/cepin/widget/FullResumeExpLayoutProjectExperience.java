/*
 * A vertical list of project rows under a plain header TextView. addItems stores singleLine and
 * inflates one row per '^'-separated entry. Each entry has up to seven fields: time, name, duty,
 * description, link, and two more that fill tv_projectkyxm and tv_projectCgms. Fields from the
 * third onward share one rule: each is shown only when present, non-empty and not the literal text
 * "null", and otherwise its view is removed. The last row of a call drops its divider and zeroes
 * the description's padding.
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

public class FullResumeExpLayoutProjectExperience extends LinearLayout {
	
	private TextView textView;
	private String text="";
	private boolean singleLine;
	public FullResumeExpLayoutProjectExperience(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs,defStyle);
		//设置style里面的属性
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextIndicate, defStyle, 0);
		 text=a.getString(0);
		a.recycle();
		initViews();
	}
	
	public FullResumeExpLayoutProjectExperience(Context context){
		this(context,null);
	}
	public FullResumeExpLayoutProjectExperience(Context context,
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
			// The flag is kept on the instance because addItemView reads it and takes no parameter
			// for it.
			this.singleLine = singleLine;
			int len = item.length;
			for (int i = 0; i < len; i++) {
				// Every entry but the final one gets a divider. Two entries produce true then
				// false.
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
				R.layout.full_resume_exp_item_project_experience, null);
		LayoutUtils.adapt((ViewGroup) view.findViewById(R.id.root));

		TextView tv_time = (TextView) view.findViewById(R.id.tv_project_time);
		if(singleLine){
			tv_time.setMaxLines(1);
		}
		TextView tv_name = (TextView) view.findViewById(R.id.tv_project_name);
		if(singleLine){
			tv_name.setMaxLines(1);
		}
		TextView tv_duty = (TextView) view.findViewById(R.id.tv_project_duty);
		if(singleLine){
			tv_duty.setMaxLines(1);
		}
		TextView tv_describe = (TextView) view.findViewById(R.id.tv_project_describe);
		if(singleLine){
			// With singleLine, the description and tv_projectCgms are capped at two lines. The
			// link and tv_projectkyxm views are never capped.
			tv_describe.setMaxLines(2);
		}
		TextView tv_projectlink = (TextView) view.findViewById(R.id.tv_project_link);
		TextView tv_projectkyxm = (TextView) view.findViewById(R.id.tv_project_kyxm);
		TextView tv_projectCgms = (TextView) view.findViewById(R.id.tv_project_cgms);
		if(singleLine){
			tv_projectCgms.setMaxLines(2);
		}
		
		// Indexes 0 and 1 are read directly, so each entry needs at least a time and a name.
		String[] sNames = name.split("\\^");
		tv_time.setText(sNames[0]);
	
			tv_name.setText(sNames[1]);
			if(sNames.length>=3){
				// For example, "2019^App^Lead^Built it^null" has five fields. Duty and description
				// are shown, the link is removed because its value is "null", and tv_projectkyxm
				// and tv_projectCgms are removed because those fields are absent.
				if(!TextUtils.isEmpty(sNames[2])&&!TextUtils.equals(sNames[2], "null")){
					tv_duty.setText(sNames[2]);
				}
				else{
					tv_duty.setVisibility(View.GONE);
				}
			}
			else{
				tv_duty.setVisibility(View.GONE);
			}
			
			if(sNames.length>=4){
				if(!TextUtils.isEmpty(sNames[3])&&!TextUtils.equals(sNames[3], "null")){
					tv_describe.setText(sNames[3]);
				}
				else{
					tv_describe.setVisibility(View.GONE);
				}
			}
			else{
				tv_describe.setVisibility(View.GONE);
			}
			
			if(sNames.length>=5){				
				if(!TextUtils.isEmpty(sNames[4])&&!TextUtils.equals(sNames[4], "null")){
					tv_projectlink.setText(sNames[4]);
				}
				else{
					tv_projectlink.setVisibility(View.GONE);
				}
			}
			else{
				tv_projectlink.setVisibility(View.GONE);
			}

			if(sNames.length>=6){
				if(!TextUtils.isEmpty(sNames[5])&&!TextUtils.equals(sNames[5], "null")){
					tv_projectkyxm.setText(sNames[5]);
				}
				else{
					tv_projectkyxm.setVisibility(View.GONE);
				}
			}
			else{
				tv_projectkyxm.setVisibility(View.GONE);
			}
		
		
								
		
		if(sNames.length>=7){
			if(!TextUtils.isEmpty(sNames[6])&&!TextUtils.equals(sNames[6], "null")){
				tv_projectCgms.setText(sNames[6]);
			}
			else{
				tv_projectCgms.setVisibility(View.GONE);
			}
								
		}
		else{
			tv_projectCgms.setVisibility(View.GONE);
		}
				
		
		
		View view_line = view.findViewById(R.id.v_line);
		if (flag) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			// Here padding is removed from the description view itself, not from a separate
			// container.
			tv_describe.setPadding(0, 0, 0, 0);
			view_line.setVisibility(View.GONE);
		}
		addView(view);
	
	}

}
