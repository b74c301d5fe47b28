package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the dialog library: a framework AlertDialog with the title, message, icon and two
 * buttons that call their listeners. Colours and animation are not applied.
 */
public class FancyAlertDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private String positiveText, negativeText;
        private FancyAlertDialogListener positive, negative;

        public Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(int color) {
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeBtnBackground(int color) {
            return this;
        }

        public Builder setAnimation(Animation animation) {
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            builder.setCancelable(cancellable);
            return this;
        }

        public Builder setIcon(int icon, Icon visibility) {
            if (visibility == Icon.Visible) {
                builder.setIcon(icon);
            }
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener listener) {
            positive = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener listener) {
            negative = listener;
            return this;
        }

        public AlertDialog build() {
            builder.setPositiveButton(positiveText, (dialog, which) -> positive.OnClick());
            builder.setNegativeButton(negativeText, (dialog, which) -> negative.OnClick());
            return builder.show();
        }
    }
}
