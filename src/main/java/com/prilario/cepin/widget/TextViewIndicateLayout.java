/*
 * Shows a title, a content text and an indicator image filled from attributes, with no bottom line
 * and no color attributes. The attribute image and both setIndicateDrawable overloads set the
 * image view's background. getText and getContent read back the shown strings, and the content can
 * be written through setContent, setDetailText or setIndicateText. onClick forwards a click to
 * clickListener when one is set, passing this layout as the source.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 
 * 左边有label标题，右边有内容文本和指示图标，没有底部的线
 * 
 */
public class TextViewIndicateLayout extends FrameLayout implements View.OnClickListener {
	private TextView titleView = null;
	private TextView contentView = null;
	private ImageView indicateImage = null;
	private OnClickListener clickListener = null;
	
	public TextViewIndicateLayout(Context context) {
		this(context, null);
	}
	
	public TextViewIndicateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextViewIndicateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		String text = typedArray.getString(0);//标题
		String content = typedArray.getString(1);//内容
		Drawable drawable = typedArray.getDrawable(2);//指定的图片
		typedArray.recycle();
		
		//导入主视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.textview_indicate_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			titleView = (TextView) findViewById(R.id.tv_text);
			contentView = (TextView) findViewById(R.id.et_content);
			indicateImage = (ImageView) findViewById(R.id.img_indicate);
			//设置标题、内容、图片
			if (!TextUtils.isEmpty(text)) {
				titleView.setText(text);
			}
			// Empty attribute strings leave the inflated layout's text in place.
			if (!TextUtils.isEmpty(content)) {
				contentView.setText(content);
			}
			if (drawable != null) {
				indicateImage.setBackgroundDrawable(drawable);
			}
		}
	}
	
	public String getContent() {
		return contentView.getText().toString();
	}
	
	public String getText() {
		return titleView.getText().toString();
	}
	
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}
	
	public void setContent(int contentId) {
		contentView.setText(contentId);
	}
	
	public void setContent(String content) {
		contentView.setText(content);
	}
	
	/**
	 * Writes the same content view as setContent.
	 */
	public void setDetailText(String detail) {
		contentView.setText(detail);
	}
	
	public void setIndicateDrawable(int resId) {
		indicateImage.setBackgroundResource(resId);
	}
	
	public void setIndicateDrawable(Drawable drawable) {
		indicateImage.setBackgroundDrawable(drawable);
	}
	
	public void setText(int textId) {
		titleView.setText(textId);
	}
	
	public void setText(String text) {
		titleView.setText(text);
	}

	/**
	 * Delegates to setContent, so it changes the content text, not the title.
	 */
	public void setIndicateText(String text) {
		setContent(text);
	}
}
