/*
 * Composite row of an image, two titles and a number text, inflated into this frame and filled
 * from the picText attributes; setters change each part later. Attributes left empty keep whatever
 * the layout defines, except the number text, whose view is hidden.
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

public class PicTextLayout extends FrameLayout {

	private TextView firstTitleView = null;
	private TextView secondTitleView = null;
	private TextView numView = null;
	private ImageView imageView = null;

	public PicTextLayout(Context context) {
		this(context, null);
	}

	public PicTextLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PicTextLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(
				attrs,
				R.styleable.picText,
				defStyle, 
				0);

		// Indexes 0 to 3 are positions in the picText styleable array and follow the order of its
		// attributes.
		Drawable icon = ta.getDrawable(0);
		String firstTitle = ta.getString(1);
		String secondTitle = ta.getString(2);
		String describe = ta.getString(3);

		ta.recycle();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pic_text_item, this, true);

		// The layout editor skips the lookups, leaving the fields null there, and every setter
		// depends on them.
		if (!isInEditMode()) {
			firstTitleView = (TextView) findViewById(R.id.tv_first_title);
			secondTitleView = (TextView) findViewById(R.id.tv_second_title);
			numView = (TextView) findViewById(R.id.tv_num);            
			imageView = (ImageView) findViewById(R.id.img);

			if (icon != null) {
				imageView.setImageDrawable(icon);
			}

			if (!TextUtils.isEmpty(firstTitle)) {
				firstTitleView.setText(firstTitle);
			}

			if (!TextUtils.isEmpty(secondTitle)) {
				secondTitleView.setText(secondTitle);
			}

			// When the number text is empty, its view is hidden. setNumDescrebe later sets text
			// and makes the view visible again.
			if (!TextUtils.isEmpty(describe)) {
				numView.setText(describe);
			} else {
				numView.setVisibility(View.GONE);
			}

			// Makes the whole row accept clicks; this is set only outside the layout editor.
			setClickable(true);
		}

	}

	public void setFirstTitle(int id) {
		firstTitleView.setText(id);
	}

	public void setFirstTitle(String p) {
		firstTitleView.setText(p);
	}

	/**
	 * Takes a drawable resource id and replaces the icon given by the attributes.
	 */
	public void setImg(int id) {
		imageView.setImageResource(id);
	}

	public void setNumDescrebe(int id) {
		numView.setText(id);
		numView.setVisibility(View.VISIBLE);
	}

	public void setNumDescrebe(String p) {
		numView.setText(p);
		numView.setVisibility(View.VISIBLE);
	}

	public void setSecondTitle(int id) {
		secondTitleView.setText(id);
	}

	public void setSecondTitle(String p) {
		secondTitleView.setText(p);
	}

}
