/*
 * A vertical list of practical-experience rows under a plain header TextView. addItems records
 * singleLine, then inflates one row per '^'-separated entry holding time, name, duty and
 * description. Rows except the last of each call show a divider. With singleLine the time, name
 * and duty views are capped at one line and the description at two.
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

public class FullResumeExpLayoutPracticalExperience extends LinearLayout {
	
	private TextView textView;
	private String text="";
	private boolean singleLine;
	public FullResumeExpLayoutPracticalExperience(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs,defStyle);
		//设置style里面的属性
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextIndicate, defStyle, 0);
		 text=a.getString(0);
		a.recycle();
		initViews();
	}
	
	public FullResumeExpLayoutPracticalExperience(Context context){
		this(context,null);
	}
	public FullResumeExpLayoutPracticalExperience(Context context,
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
			// This runs only for a non-null array, so addItemView always sees the flag for the
			// current batch.
			this.singleLine = singleLine;
			int len = item.length;
			for (int i = 0; i < len; i++) {
				// The last index gets false, so for three entries the flags are true, true, false.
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
				R.layout.full_resume_exp_item_practical_experience, null);
		LayoutUtils.adapt((ViewGroup) view.findViewById(R.id.root));

		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		if(singleLine){
			tv_time.setMaxLines(1);
		}
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		if(singleLine){
			tv_name.setMaxLines(1);
		}
		TextView tv_duty = (TextView) view.findViewById(R.id.tv_duty);
		if(singleLine){
			tv_duty.setMaxLines(1);
		}
		TextView tv_describe = (TextView) view.findViewById(R.id.tv_describe);
		if(singleLine){
			// The description gets two lines rather than one when singleLine is set.
			tv_describe.setMaxLines(2);
		}
		final View parent = view.findViewById(R.id.tv_exp_describe);
		
		// "2020^Firm^Intern" has three fields, so the name and duty views are filled and the
		// description is removed.
		String[] sNames = name.split("\\^");
		tv_time.setText(sNames[0]);
		// The name view is removed when the entry has fewer than two fields. The same rule removes
		// the duty view for fewer than three.
		if(sNames.length>=2){
			if(sNames[1]!=null){
				tv_name.setText(sNames[1]);
			}
			else{
				tv_name.setVisibility(View.GONE);
			}
		}
		else{
			tv_name.setVisibility(View.GONE);
		}
		if(sNames.length>=3){
			if(sNames[2]!=null){
				tv_duty.setText(sNames[2]);
			}
			else{
				tv_duty.setVisibility(View.GONE);
			}
		}
		else{
			tv_duty.setVisibility(View.GONE);
		}
		// An empty fourth field leaves the description visible with its layout text. "a^b^c^" has
		// only three fields after split drops the trailing empty string, so it removes the
		// description instead.
		if(sNames.length>=4){
			if(!TextUtils.isEmpty(sNames[3])){
				tv_describe.setText(sNames[3]);
			}
		}
		else{
			tv_describe.setVisibility(View.GONE);
		}
		View view_line = view.findViewById(R.id.v_line);
		if (flag) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			// Only the last row removes the describe container's padding, alongside its hidden
			// divider.
			parent.setPadding(0, 0, 0, 0);
			view_line.setVisibility(View.GONE);
		}
		addView(view);
	
	}

}
