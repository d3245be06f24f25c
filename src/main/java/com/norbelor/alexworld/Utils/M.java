package com.norbelor.alexworld.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Small dialog and log helpers.
 */
public class M {

    /**
     * Builds and shows a non-cancellable spinner dialog. The caller only dismisses it.
     */
    public static MaterialDialog initProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public static void dError(Activity activity, String message) {
        new MaterialDialog.Builder(activity)
                .title("Error")
                .content(message)
                .positiveText("OK")
                .show();
    }

    public static void E(String message) {
        // Log.e rejects a null message, and callers pass Exception.getMessage(), which may be null.
        Log.e("MemberApp", String.valueOf(message));
    }
}
