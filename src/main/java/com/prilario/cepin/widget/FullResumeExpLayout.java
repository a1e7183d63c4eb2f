/*
 * The title text comes from index 0 of the TextIndicate styleable and is shown by a TextView that
 * initViews builds. setTexts then adds one inflated full_resume_exp_item row per string under that
 * title.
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

/**
 * 纵向布局：顶部是一个标题，下方是由一组经历描述条目组成的列表，除最后一条外每条下方有分割线
 */
public class FullResumeExpLayout extends LinearLayout {

    /**
     * The empty default is replaced by the attribute value, which is null when the attribute is
     * not given.
     */
    private String text = "";
    private TextView titleView;

    public FullResumeExpLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styleAttrsArrs = context.obtainStyledAttributes(attrs, R.styleable.TextIndicate, defStyle, 0);
        text = styleAttrsArrs.getString(0);
        styleAttrsArrs.recycle();
        // initViews needs the text field, so it must run after the attribute read.
        initViews();
    }

    public FullResumeExpLayout(Context context) {
        this(context, null);
    }

    public FullResumeExpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // The padding and title margin are fixed raw pixel values. Only the title text size goes
        // through LayoutUtils.
        int padding = 48;
        setPadding(padding, padding, padding, padding);
        Context ctx = getContext();
        titleView = new TextView(ctx);
        LinearLayout.LayoutParams lps = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 0, 0, 48);
        titleView.setLayoutParams(lps);
        titleView.setText(text);
        titleView.setTextColor(ctx.getResources().getColor(R.color.c_5bc3bc));
        LayoutUtils.setScaledTextSizePx(titleView, 60.0F);
        addView(titleView);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Each call adds rows after any existing ones and never removes rows. Example: ["a","b","c"]
     * gives a and b a divider line, and c none. A null array adds nothing.
     */
    public void setTexts(String[] text) {
        if (text != null) {
            int size = text.length;
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    addItem(text[i], false);
                } else {
                    addItem(text[i], true);
                }
            }
        }
    }

    private void addItem(String text, boolean showLine) {
        View view = View.inflate(getContext(),
                R.layout.full_resume_exp_item, null);
        // Scaling is applied to each new row's root before its text is set.
        LayoutUtils
                .applyScaleToGroup((ViewGroup) view.findViewById(R.id.root));
        TextView label = (TextView) view.findViewById(R.id.tv_exp_describe);
        label.setText(text);
        View lineView = view.findViewById(R.id.v_line);
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            // The last row also loses its padding, so nothing is left under the final entry.
            label.setPadding(0, 0, 0, 0);
            lineView.setVisibility(View.GONE);
        }
        addView(view);
    }
}
