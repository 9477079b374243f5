/*
 * Sets up a feedback form with content, name and contact fields and a count label. The fields are
 * package-visible, so the text watcher and submit listener, which are both given this activity,
 * can reach them.
 */
package com.selretix.activity.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;

/**
 * Feedback form. Submission goes through FeekbackActivity$SubmitClickListener, which is attached to the title_right
 * view.
 */
public class FeekbackActivity extends DetailActivity {
	
	EditText contentEdit;
	EditText nameEdit;
	EditText contactEdit;
	boolean submitting;
	TextView countText;
	int pageIndex;
	Dialog dialog;
	View.OnClickListener clickListener = new FeekbackActivity$SubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feekback);
		setTitleText("意见反馈");
		contentEdit = (EditText) findViewById(R.id.content_edit);
		nameEdit = (EditText) findViewById(R.id.name);
		contactEdit = (EditText) findViewById(R.id.contact);
		countText = (TextView) findViewById(R.id.content_count);

		// The listener is created when the field is initialised, so it already exists before
		// onCreate attaches it here.
		findViewById(R.id.title_right).setOnClickListener(clickListener);

		// The watcher receives the activity itself, which gives it access to countText and the
		// other fields as the content changes.
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));

	}
}
