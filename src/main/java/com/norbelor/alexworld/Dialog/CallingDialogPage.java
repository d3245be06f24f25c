/*
 * Static helpers that build a one-button alert dialog from the given Activity. Both use the pop
 * animation, an "OK" button, a dismissable dialog and a visible icon. They differ only in the
 * icon: close for errors and tick for success.
 */
package com.norbelor.alexworld.Dialog;

import android.app.Activity;

import com.norbelor.alexworld.R;

public class CallingDialogPage
{
    public static void dError(Activity getActivity, String message)
    {

            new FancyAlertDialog.Builder(getActivity)
                    .setMessage(message)
                    .setAnimation(Animation.POP)
                    .setPositiveBtnText("OK")
                    .isCancellable(true)
                    .setIcon(R.drawable.close, Icon.Visible)
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        // Tapping OK runs no extra action; the dialog's own handling is all that
                        // happens.
                        @Override
                        public void OnClick() {

                        }
                    }).build();

    }
    public static void dSuccess(Activity getActivity, String message)
    {

        new FancyAlertDialog.Builder(getActivity)
                .setMessage(message)
                .setAnimation(Animation.POP)
                .setPositiveBtnText("OK")
                .isCancellable(true)
                .setIcon(R.drawable.tick, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    // As with the error dialog, this listener does nothing, so the caller gets no
                    // notice when OK is tapped.
                    @Override
                    public void OnClick() {

                    }
                }).build();

    }
}
