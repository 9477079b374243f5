/*
 * Single-line text field that hands its trimmed text to a Function callback when the keyboard's
 * search or done action fires, or when an Enter key-down event arrives. The constructor fixes the
 * line mode, input type and action key, and installs the editor listener. setFunc may be called at
 * any time; until it is, every action is left to the default handling.
 */
package com.selretix.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One-line input whose keyboard action key ("search") runs the function set with setFunc.
 */
public class FunctionEditText extends EditText {

	/** What the action key does with the typed text. */
	public interface Function {
		void onFunction(String text);
	}

	private Function func;

	public FunctionEditText(Context context) {
		this(context, null);
	}

	public FunctionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setInputType(InputType.TYPE_CLASS_TEXT);
		setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// With no callback set, returning false leaves the action to TextView's default
				// handling.
				if (func == null) {
					return false;
				}
				// Enter is matched only on ACTION_DOWN so one hardware key press fires once, not
				// again on its key-up; event may be null for soft-keyboard actions, hence the null
				// check.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Leading and trailing spaces are trimmed, so "  tea " is passed as "tea"; an
					// empty field passes an empty string.
					func.onFunction(getText().toString().trim());
					return true;
				}
				return false;
			}
		});
	}

	public void setFunc(Function func) {
		this.func = func;
	}
}
