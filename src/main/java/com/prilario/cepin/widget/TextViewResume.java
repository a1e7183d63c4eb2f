/*
 * Compound view that inflates a resume row layout into itself and fills its title, icon, value
 * text, hint and trailing image from XML attributes. Callers reach the value TextView through any
 * of four getters, which all return the same view.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;

public class TextViewResume extends FrameLayout {

	private ImageView m_oper;
	
	private TextView contentText;
	
	public TextViewResume(Context context) {
        this(context, null, 0);
    }
	
	public TextViewResume(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	public TextViewResume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ResumeEdit, defStyle, 0);
        // Attributes are read by index in R.styleable.ResumeEdit: 0 icon, 1 title, 2 hint, 3 text
        // and 4 the drawable for m_oper, so reordering the styleable breaks this.
        Drawable oper = a.getDrawable(4);
        Drawable icon = a.getDrawable(0);
        String title = a.getString(1);
        String hint = a.getString(2);
        String text = a.getString(3);
        // Every value is read before recycle, since the TypedArray must not be used afterwards.
        a.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the layout's views inside this FrameLayout, which is why
        // findViewById works below.
        layoutInflater.inflate(R.layout.resume_text_item, this, true);
        
        ((TextView) findViewById(R.id.title)).setText(title);
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        // A missing icon or image keeps whatever the layout file sets.
        if (icon != null) {
        	iconView.setImageDrawable(icon);
        }
        contentText = (TextView) findViewById(R.id.text);
        // An empty or missing hint or text leaves the layout's default.
        if (!TextUtils.isEmpty(hint)) {
        	contentText.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
        	contentText.setText(text);
        }
        m_oper = (ImageView) findViewById(R.id.oper);
        if (oper != null) {
        	m_oper.setImageDrawable(oper);
        }
        // The divider colour is set in code on every instance, overriding the layout.
        findViewById(R.id.divider).setBackgroundColor(getResources().getColor(R.color.c_999999));
	}

	public TextView getContentText() {
		return contentText;
	}

	public TextView getValueView() {
		return contentText;
	}

	public TextView getTextView() {
		return contentText;
	}

	/** The value's text view; the later screens read the chosen key from its tag. */
	public TextView getSelectedView() {
		return getTextView();
	}
}
