/*
 * Process-wide handler for uncaught exceptions: register installs the single instance as the
 * default handler and remembers the handler it replaced. On a crash it turns the stack trace into
 * text and starts BugReportActivity with it in a new, cleared task. It then passes the exception
 * on to the replaced handler.
 */
package com.selretix.exception;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selretix.activity.BugReportActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shows an uncaught exception's stack trace on BugReportActivity, then lets the previous handler
 * end the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        context = activity.getApplicationContext();
        // Skipping when already installed keeps previous from pointing at this handler, which
        // would make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        try {
            Intent intent = new Intent(context, BugReportActivity.class);
            intent.putExtra("selretix.stacktrace", trace.toString());
            // NEW_TASK is needed to start an activity from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed start is only printed, so this step still runs.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
