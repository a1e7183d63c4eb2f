/*
 * Builds styled text in one SpannableStringBuilder tied to a TextView. After each append it pushes
 * the whole text to the view, so the view always shows everything added so far. Both append
 * methods return this for chaining.
 */
package com.prilario.cepin.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带颜色的文字，每次追加后重新设置到TextView上
 */
public class ColorTextBuilder {
	private final Context context;
	private final TextView textView;
	private final SpannableStringBuilder builder = new SpannableStringBuilder();

	public ColorTextBuilder(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	/**
	 * 追加一段颜色为colorRes的文字
	 */
	public ColorTextBuilder appendColored(String text, int colorRes) {
		// start is the old length, so the span covers exactly the new text. For example, after
		// "ab", appending "cd" colours positions 2 to 4.
		int start = builder.length();
		builder.append(text);
		// Exclusive at both ends, so text appended later does not take on this colour.
		builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start,
				builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
		return this;
	}

	public ColorTextBuilder append(String text) {
		builder.append(text);
		textView.setText(builder);
		return this;
	}
}
