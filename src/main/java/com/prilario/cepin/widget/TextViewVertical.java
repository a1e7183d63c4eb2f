/*
 * Inflates a title-above-value layout into itself, fills its title, hint and text from XML
 * attributes, and exposes the value as a string or as its TextView.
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
 * 上下布局的TextView
 *
 */
public class TextViewVertical extends FrameLayout {

	private TextView m_contentView;
	
	public TextViewVertical(Context context) {
        this(context, null, 0);
    }
	
	public TextViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	public TextViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditVertical, defStyle, 0);
        // Indices in R.styleable.EditVertical are 0 title, 1 hint and 2 text, an order unlike
        // ResumeEdit's.
        String title = a.getString(0);
        String text = a.getString(2);
        String hint = a.getString(1);
        a.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.vertical_text_item, this, true);
        
        ((TextView) findViewById(R.id.title)).setText(title);
        m_contentView = (TextView) findViewById(R.id.text);
        if (!TextUtils.isEmpty(hint)) {
        	m_contentView.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
        	m_contentView.setText(text);
        }
	}

	public String getContent() {
		// Returns the current text, or an empty string when nothing was set.
		return m_contentView.getText().toString();
	}
	
	public void setContent(String content) {
		// null is ignored rather than clearing the field; pass an empty string to clear it.
		if (content != null) m_contentView.setText(content);
	}
	
	public TextView getContentView() {
		return m_contentView;
	}
}
