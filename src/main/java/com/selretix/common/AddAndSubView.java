/*
 * Quantity stepper: a minus button, the number and a plus button in a row. The two buttons share
 * one click handler that changes the count and reports it to an optional listener.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减：减号、数量、加号，数量不小于1
 */
public class AddAndSubView extends LinearLayout {

	public interface OnNumChangeListener {
		void onNumChange(View view, int num);
	}

	private final TextView numText;
	private final Button subButton, addButton;
	private OnNumChangeListener listener;
	private int num = 1;

	public AddAndSubView(Context context) {
		this(context, null);
	}

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		subButton = new Button(context);
		subButton.setText("-");
		numText = new TextView(context);
		numText.setGravity(Gravity.CENTER);
		addButton = new Button(context);
		addButton.setText("+");
		addView(subButton);
		// Width 0 with weight 1 lets the number fill the space between the buttons.
		addView(numText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(addButton);
		OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Plus has no upper limit and minus stops at 1. The text refreshes and the
				// listener fires on every click, so minus at 1 still reports 1.
				if (v == addButton) {
					num++;
				} else if (num > 1) {
					num--;
				}
				numText.setText(String.valueOf(num));
				if (listener != null) {
					listener.onNumChange(AddAndSubView.this, num);
				}
			}
		};
		subButton.setOnClickListener(click);
		addButton.setOnClickListener(click);
		numText.setText(String.valueOf(num));
	}

	public void setCurrentNum(String value) {
		// Throws NumberFormatException for non-numbers, does not enforce the minimum of 1, and
		// does not notify the listener.
		num = Integer.parseInt(value);
		numText.setText(value);
	}

	public void setButtonClickInterface(OnNumChangeListener listener) {
		this.listener = listener;
	}
}
