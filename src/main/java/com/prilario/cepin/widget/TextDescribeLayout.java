/*
 * Inflates a pair of text views, a description and a content value, fills their text and colors
 * from the textIndicate attributes, and offers setters for both. Empty attribute strings leave the
 * inflated layout's text in place. The views are found only outside edit mode, so the setters need
 * a running app.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 
 * 文本+描述文本
 * 
 */
public class TextDescribeLayout extends FrameLayout {
	//文字
	private TextView contentView = null;
	//文字描述
	private TextView describeView = null;

	public TextDescribeLayout(Context context) {
		this(context, null);
	}
	
	public TextDescribeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextDescribeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		//文字描述内容
		String describe = typedArray.getString(0);
		//文字内容
		String content = typedArray.getString(1);
		//文字描述颜色
		int descColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));
		//文字内容颜色
		int textColor = typedArray.getColor(6, context.getResources().getColor(R.color.black));
		// All values are read before recycle, because the array must not be used after it is
		// returned.
		typedArray.recycle();
		
		//导入主视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout as its child, so the findViewById lookups below search inside
		// it.
		inflater.inflate(R.layout.text_describe_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			contentView = (TextView) findViewById(R.id.tv_content);
			describeView = (TextView) findViewById(R.id.tv_describe);
			contentView.setTextColor(textColor);
			describeView.setTextColor(descColor);
			//设定文字描述，文字内容
			if (!TextUtils.isEmpty(describe)) {
				describeView.setText(describe);
			}
			if (!TextUtils.isEmpty(content)) {
				contentView.setText(content);
			}
		}
	}
	
	/**
	 * 设置文字内容
	 * 
	 * @param contentId 文字内容Id
	 */
	public void setContent(int contentId) {
		contentView.setText(contentId);
	}
	
	/**
	 * 设置文字内容
	 * 
	 * @param content 文字内容
	 */
	public void setContent(String content) {
		// A null string is shown as empty text.
		content = content == null ? "" : content;
		contentView.setText(content);
	}
	
	/**
	 * 设置文字描述
	 * 
	 * @param describe 文字描述Id
	 */
	public void setDescribe(int describe) {
		describeView.setText(describe);
	}
	
	/**
	 * 设置文字描述
	 * 
	 * @param describe 文字描述
	 */
	public void setDescribe(String describe) {
		describeView.setText(describe);
	}
}
