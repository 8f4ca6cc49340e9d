/*
 * Builds a confirmation dialog in two steps: the private constructor loads common_dialog_custom
 * with the base theme and sets the window to 80% of the screen width, then Builder.create fills
 * the views from the collected fields. Title and message are hidden when empty. Each button goes
 * through bindButton, which hides it for null text and otherwise wires its click. The divider
 * between the buttons shows only when both have text.
 */
package com.zh.common.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zh.common.R;

/**
 * Confirmation dialog with a title, a message and up to two buttons, built with Builder. A
 * button whose text is null is not shown. A button's listener gets the dialog and
 * BUTTON_POSITIVE/BUTTON_NEGATIVE and closes the dialog itself; a button without a listener
 * just closes it.
 */
public class CustomDialog extends BaseDialog {

    /**
     * Private, so instances come only from Builder.create, which fills the views.
     */
    private CustomDialog(Context context) {
        super(context, R.layout.common_dialog_custom);
        if (dialogWindow != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 80% of the display width in pixels, e.g. 864 px on a 1080 px wide screen; the height
            // is left unchanged.
            lp.width = (int) (dm.widthPixels * 0.8f);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Only collects settings; no view is touched until create, so setters may come in any order
     * and a later call overwrites an earlier one.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null text hides the button even when a listener is given; an empty string still shows
         * an empty button.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current fields and does not show it; the caller
         * calls show.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            TextView tvTitle = dialog.findViewById(R.id.common_dialog_title);
            TextView tvMessage = dialog.findViewById(R.id.common_dialog_message);
            TextView tvPositive = dialog.findViewById(R.id.common_dialog_positive);
            TextView tvNegative = dialog.findViewById(R.id.common_dialog_negative);
            View divider = dialog.findViewById(R.id.common_dialog_button_divider);

            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

            bindButton(dialog, tvPositive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, tvNegative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // Keyed on null like bindButton, so an empty-string button still counts for the
            // divider.
            divider.setVisibility(positiveText != null && negativeText != null ? View.VISIBLE : View.GONE);
            return dialog;
        }

        private static void bindButton(final CustomDialog dialog, TextView button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // A listener replaces the default dismiss, so it must dismiss the dialog itself to
            // close it; which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
