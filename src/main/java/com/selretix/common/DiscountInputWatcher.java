package com.selretix.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Checks a discount input against bounds; an out-of-range value shows an error on the field. */
public class DiscountInputWatcher implements TextWatcher {
	private final EditText edit;
	private Float min;
	private Float max;

	public DiscountInputWatcher(EditText edit) {
		this.edit = edit;
	}

	public void setMinValue(Float min) {
		this.min = min;
	}

	public void setMaxValue(Float max) {
		this.max = max;
	}

	/** Above the minimum (exclusive) and not above the maximum. */
	public boolean isValid() {
		try {
			float v = Float.parseFloat(edit.getText().toString().trim());
			return (min == null || v > min) && (max == null || v <= max);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		edit.setError(s.length() == 0 || isValid() ? null : "超出范围");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
