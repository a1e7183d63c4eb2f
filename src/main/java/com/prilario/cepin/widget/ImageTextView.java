/*
 * Builds a label from request_view with an optional image, set up from imageText attributes: 0
 * drawable, 1 text, 2 text color. The color falls back to the black resource when it is not set.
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

public class ImageTextView extends FrameLayout {

    private TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imageText, defStyle, 0);
        Drawable drawable = typedArray.getDrawable(0);
        String text = typedArray.getString(1);
        int color = typedArray.getColor(2, context.getResources().getColor(R.color.black));
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.request_view, this, true);
        textView = (TextView) findViewById(R.id.txt_request);
        // Empty or missing text leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        textView.setTextColor(color);
        ImageView imageView = (ImageView) findViewById(R.id.img_request);
        // With no drawable, the image is set INVISIBLE rather than GONE, so the text keeps its
        // position.
        if (drawable != null)
            imageView.setImageDrawable(drawable);
        else
            imageView.setVisibility(INVISIBLE);
    }

    /**
     * Unlike the constructor, this sets any value as given, including an empty one.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
