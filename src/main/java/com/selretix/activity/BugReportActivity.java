/*
 * Shows a crash stack trace received in the launching intent under an apology header, and lets the
 * user either email the trace or dismiss the screen; both buttons finish the activity.
 */
package com.selretix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.selretix.R;

public class BugReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView with the default flags, so the report sits
        // inside the shared header and tab frame.
        setContentView(R.layout.activity_bug_report);

        Intent intent = getIntent();
        // The stack trace comes in under the selretix.stacktrace extra.
        final String stackTrace = intent.getStringExtra("selretix.stacktrace");
        TextView report = (TextView) findViewById(R.id.stack_trace);
        // The movement method lets a long trace scroll inside the TextView, while clicks and long
        // clicks are turned off.
        report.setMovementMethod(ScrollingMovementMethod.getInstance());
        report.setClickable(false);
        report.setLongClickable(false);
        final String version = getAppVersion();
        report.append("selretix " + version
                + " has been crached, sorry. You can help to fix this bug by sending the report below to selretix developers. "
                + "The report will be sent by e-mail. Thank you in advance!\n\n");
        report.append(stackTrace);

        View sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // Only the stack trace goes in the mail body, not the apology text; the
                // message/rfc822 type makes the chooser offer mail clients.
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                    "crash-report@mail.example"
                });
                sendIntent.putExtra(Intent.EXTRA_TEXT, stackTrace);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "selretix " + version + " exception report");
                sendIntent.setType("message/rfc822");
                startActivity(sendIntent);
                // Finishing after the send intent starts means returning from the mail app does
                // not show the report again.
                finish();
            }
        });

        View cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String getAppVersion() {
        // Any failure while reading package info gives an empty string, so the header then shows
        // no version.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch (Exception e) {
            return "";
        }
    }
}
