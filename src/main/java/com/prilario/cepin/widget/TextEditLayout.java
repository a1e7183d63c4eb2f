/*
 * Builds a labelled edit field from attributes: title, colors, input type, enabled flag, maximum
 * length and maximum lines. The constructor reads every attribute first, then inflates the layout,
 * then applies each setting outside edit mode only. Afterwards callers read the text with getEdit
 * or reach the EditText directly, and can reset the title, the text and the enabled state.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 左边有label标题，右边有输入框的文本框，标题，编辑框，可控制编辑框输入限制行数
 */
public class TextEditLayout extends FrameLayout {
	//标题
	private TextView describeView = null;
	//编辑框
	private EditText editText = null;
	
	public TextEditLayout(Context context) {
		this(context, null);
	}
	
	public TextEditLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextEditLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		String describe = typedArray.getString(0);//标题
		String inputType = typedArray.getString(8);//输入类型
		// Defaults to true, so the field is editable unless the attribute says otherwise.
		boolean enable = typedArray.getBoolean(3, true);//编辑是否可用
		int descColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));//标题颜色
		int editColor = typedArray.getColor(6, context.getResources().getColor(R.color.black));//文本框颜色
		// 0, the default, means no limit, both for this value and for maxLines below.
		int maxLength = typedArray.getInt(9, 0);//输入最大长度
		int maxLines = typedArray.getInt(10, 0);//输入最大行数
		typedArray.recycle();
		
		//导入主视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.text_edit_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			describeView = (TextView) findViewById(R.id.tv_describe);
			editText = (EditText) findViewById(R.id.et);
			describeView.setTextColor(descColor);
			editText.setTextColor(editColor);
			//设置输入文字字数限制
			if (maxLength != 0) {
				// setFilters replaces any filters already on the field, leaving just this length
				// limit.
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
			}
			//最大行数
			if (maxLines != 0) {
				editText.setMaxLines(maxLines);
			}
			//设定标题
			if (!TextUtils.isEmpty(describe)) {
				describeView.setText(describe);
			}
			//设置输入类型
			if (TextUtils.isEmpty(inputType)) {
				// An absent or empty type gives plain text, "phone" gives the phone class and
				// "textMultiLine" gives multi-line text. Any other string keeps the input type
				// from the inflated layout.
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
			} else if (TextUtils.equals(inputType, "phone")) {//电话输入
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
			} else if (TextUtils.equals(inputType, "textMultiLine")) {//多行文本
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}
			//控制编辑框是否可用
			if (enable) {
				editText.setEnabled(true);
			} else {
				editText.setEnabled(false);
			}
		}
	}
	
	/**
	 * 获得输入字符
	 * @return
	 */
	public String getEdit() {
		return editText.getText().toString();
	}
	
	/**
	 * 获得编辑框
	 * 
	 * @return
	 */
	public EditText getEditText() {
		// Gives direct access for listeners or settings not covered by this class.
		return editText;
	}
	
	/**
	 * 设置标题
	 * 
	 * @param describeId
	 */
	public void setDescribe(int describeId) {
		describeView.setText(describeId);
	}
	
	/**
	 * 设置标题
	 * 
	 * @param describe
	 */
	public void setDescribe(String describe) {
		describeView.setText(describe);
	}
	
	/**
	 * 编辑框填值
	 * 
	 * @param resId
	 */
	public void setEditText(int resId) {
		editText.setText(resId);
	}
	
	/**
	 * 编辑框填值
	 * 
	 * @param text
	 */
	public void setEditText(String text) {
		editText.setText(text);
	}
	
	/**
	 * 控制编辑框是否可用
	 * 
	 * @param enable
	 */
	public void setEnable(boolean enable) {
		editText.setEnabled(enable);
	}
}
