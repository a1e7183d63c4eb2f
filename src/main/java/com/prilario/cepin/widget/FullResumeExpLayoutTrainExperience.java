/*
 * A vertical list of training rows under a plain header TextView. addItems records singleLine and
 * inflates one row per '^'-separated entry with time, name and content fields. With singleLine the
 * name is capped at one line and the content at two, while the time view is left alone. Each
 * call's last row hides its divider and clears the describe container's padding.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

public class FullResumeExpLayoutTrainExperience extends LinearLayout {
	
	private TextView textView;
	private String text="";
	private boolean singleLine;
	public FullResumeExpLayoutTrainExperience(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs,defStyle);
		//设置style里面的属性
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.TextIndicate, defStyle, 0);
		 text=a.getString(0);
		a.recycle();
		initViews();
	}
	
	public FullResumeExpLayoutTrainExperience(Context context){
		this(context,null);
	}
	public FullResumeExpLayoutTrainExperience(Context context,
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
			// This is skipped for a null array, which then leaves both the rows and the stored
			// flag unchanged.
			this.singleLine = singleLine;
			int len = item.length;
			for (int i = 0; i < len; i++) {
				// The final index gets false. Three entries give true, true, false.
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
				R.layout.full_resume_exp_item_train_experience, null);
		LayoutUtils.adapt((ViewGroup) view.findViewById(R.id.root));
		final View parent = view.findViewById(R.id.tv_exp_describe);

		TextView tv_traintime = (TextView) view.findViewById(R.id.tv_time);
		TextView tv_trainname = (TextView) view.findViewById(R.id.others);	
		
		if(singleLine){
			tv_trainname.setMaxLines(1);
		}
		TextView tv_traincontent = (TextView) view.findViewById(R.id.tv_content);
		if(singleLine){
			tv_traincontent.setMaxLines(2);
		}
		
		// Indexes 0 and 1 are read without a length check, so each entry needs a time and a name.
		// "2018^Course" has two fields, so the content view keeps its layout text.
		String[] sNames = name.split("\\^");
		tv_traintime.setText(sNames[0]);
		tv_trainname.setText(sNames[1]);
		if(sNames.length>=3){
			tv_traincontent.setText(sNames[2]);
		}
		View view_line = view.findViewById(R.id.v_line);
		// Only non-final rows keep a visible divider.
		if (flag) {
			view_line.setVisibility(View.VISIBLE);
		} else {
			parent.setPadding(0, 0, 0, 0);
			view_line.setVisibility(View.GONE);
		}
		addView(view);
	
	}

}
