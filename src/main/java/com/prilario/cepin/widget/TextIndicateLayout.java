/*
 * Shows a title, a content value and an indicator image above a gap line, all filled from
 * attributes at construction. Outside edit mode the whole layout registers itself as its own click
 * listener. It forwards each click to the listener set with setOnDuplicateClickListener, passing
 * this layout as the source. getContent reads back the shown value, and getGap exposes the line
 * view so callers can change it.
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
 * 带文本+图标指示的View，左边是标题，右边是内容和指示图标，下面有线
 */
public class TextIndicateLayout extends FrameLayout implements View.OnClickListener {
	//指示标题
	private TextView titleView = null;
	//指示内容
	private TextView contentView = null;
	//指示图片
	private ImageView indicateImage = null;
	//点击监听
	private View.OnClickListener duplicateClickListener = null;
	//下面有线
	private View gapView = null;
	
	public TextIndicateLayout(Context context) {
		this(context, null);
	}
	
	public TextIndicateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TextIndicateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//从attrs中获得控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.textIndicate, defStyle, 0);
		String text = typedArray.getString(0);//标题
		String content = typedArray.getString(1);//内容
		int textColor = typedArray.getColor(4, context.getResources().getColor(R.color.black));//标题文字颜色
		// Unlike the title, the content color falls back to gray.
		int contentColor = typedArray.getColor(6, context.getResources().getColor(R.color.gray));//内容颜色
		Drawable drawable = typedArray.getDrawable(2);//指定图片
		typedArray.recycle();
		
		//导入主视图
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.text_indicate_item, this, true);
		//编辑器模式下调试可视化效果，不运行下面代码
		if (!isInEditMode()) {
			titleView = (TextView) findViewById(R.id.tv_text);
			contentView = (TextView) findViewById(R.id.tv_content);
			indicateImage = (ImageView) findViewById(R.id.img_indicate);
			gapView = findViewById(R.id.gap);
			titleView.setTextColor(textColor);
			contentView.setTextColor(contentColor);
			//设置标题内容、缺省内容以及图片
			if (!TextUtils.isEmpty(text)) {
				titleView.setText(text);
			}
			if (!TextUtils.isEmpty(content)) {
				contentView.setText(content);
			}
			if (drawable != null) {
				// The attribute image is set as the image source, while setIndicateDrawable sets
				// the background, so both can be visible together.
				indicateImage.setImageDrawable(drawable);
			}
			// Clicks are wired only at runtime, so nothing is forwarded in edit mode.
			setOnClickListener(this);
		}
	}
	
	/**
	 * 获得内容内容
	 * 
	 * @return
	 */
	public String getContent() {
		return contentView.getText().toString();
	}
	
	/**
	 * 获得下线view
	 * 
	 * @return
	 */
	public View getGap() {
		return gapView;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener set the click is ignored. The listener always receives this layout as
		// the source.
		if (duplicateClickListener != null) {
			duplicateClickListener.onClick(this);
		}
	}
	
	/**
	 * 设置指示内容
	 * 
	 * @param contentId
	 */
	public void setContent(int contentId) {
		contentView.setText(contentId);
	}
	
	/**
	 * 设置指示内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		contentView.setText(content);
	}
	
	/**
	 * 设置指示图片
	 * 
	 * @param resId
	 */
	public void setIndicateDrawable(int resId) {
		indicateImage.setBackgroundResource(resId);
	}
	
	/**
	 * 设置指示图片
	 * 
	 * @param drawable
	 */
	public void setIndicateDrawable(Drawable drawable) {
		indicateImage.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 设置点击监听
	 * 
	 * @param l
	 */
	public void setOnDuplicateClickListener(View.OnClickListener l) {
		duplicateClickListener = l;
	}
	
	/**
	 * 设置指示标题
	 * 
	 * @param textId
	 */
	public void setText(int textId) {
		titleView.setText(textId);
	}
	
	/**
	 * 设置指示标题
	 * 
	 * @param text
	 */
	public void setText(String text) {
		titleView.setText(text);
	}
}
