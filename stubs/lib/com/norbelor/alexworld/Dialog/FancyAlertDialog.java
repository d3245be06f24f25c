/*
 * Stands in for FancyAlertDialog (the Builder of the FancyAlertDialog-Android library, whose
 * Animation, Icon and FancyAlertDialogListener the project already holds). No registry here
 * serves that library, so this small replacement shows a plain AlertDialog with the same Builder
 * calls that Dialog/CallingDialogPage makes. The animation is not played.
 */
package com.norbelor.alexworld.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

public class FancyAlertDialog {

    public static class Builder {
        private Activity activity;
        private String message;
        private Animation animation;
        private String positiveBtnText;
        private boolean cancellable;
        private int icon;
        private Icon visibility;
        private FancyAlertDialogListener positiveListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setIcon(int icon, Icon visibility) {
            this.icon = icon;
            this.visibility = visibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * Builds the dialog and shows it.
         */
        public AlertDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positiveListener != null) {
                                positiveListener.OnClick();
                            }
                        }
                    });
            if (visibility == Icon.Visible) {
                // An AlertDialog shows its icon only beside a title, so the icon is the title.
                ImageView iconView = new ImageView(activity);
                iconView.setImageResource(icon);
                int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
                iconView.setPadding(pad, pad, pad, 0);
                builder.setCustomTitle(iconView);
            }
            return builder.show();
        }
    }
}
