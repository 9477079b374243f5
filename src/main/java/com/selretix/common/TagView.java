/*
 * TextView that appends TagItem labels to its current text, each shown in white on its own
 * background colour.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字后面接彩色标签的TextView
 */
public class TagView extends TextView {

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 在当前文字后加上标签；show为false时不加 */
	public void setTags(TagItem[] tags, boolean show) {
		if (!show) {
			return;
		}
		// Builds on the text already shown, so setText must be called before setTags.
		SpannableStringBuilder text = new SpannableStringBuilder(getText());
		for (TagItem tag : tags) {
			// start to the new length covers only the appended tag, so each pair of spans colours
			// just that tag.
			int start = text.length();
			text.append(tag.text);
			text.setSpan(new BackgroundColorSpan(tag.color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new ForegroundColorSpan(Color.WHITE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(text);
	}
}
