/*
 * Builds an indeterminate loading dialog with a custom layout, shows it at once, and keeps the
 * latest one in a static field so that dismissDialog can close it without the caller holding a
 * reference.
 */
package com.selretix.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.selretix.R;

public class ProgDialogFactoryUtils {
    private static ProgressDialog dialog = null;

    public static Dialog createProgDialog(Context context) {

        dialog = new ProgressDialog(context, R.style.cus_dialog);

        View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading2, null);

        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The custom content view can only be set once the dialog is showing
        dialog.setContentView(v);

        return dialog;
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismissDialog call do nothing until a new dialog
            // is created.
            dialog = null;
        }

    }

}
