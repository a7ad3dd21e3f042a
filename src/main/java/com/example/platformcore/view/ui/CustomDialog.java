/*
 * Builds a dialog from a layout plus a set of texts and listeners. The Builder only stores values;
 * create() inflates the layout, fills the title and message views, wires the two buttons and sets
 * the view as the dialog's content. Each create() call inflates a fresh view and returns a new
 * dialog that shares the same listeners. Visibility is decided once at creation, so later builder
 * calls do not change a dialog already made.
 */
package com.example.platformcore.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.example.platformcore.R;

/**
 * A dialog laid out by one of the custom_dialog_* layouts: the views with the ids dialog_title,
 * dialog_message, dialog_positive and dialog_negative get the builder's texts; a view the layout
 * lacks is skipped, and a text or button left unset is hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        @LayoutRes
        private int layoutId = R.layout.custom_dialog_exit;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Set only by setNegativeButton, because the negative button's visibility depends on the
         * call itself, not on its text or listener; the positive button instead shows when either
         * its text or its listener is non-null.
         */
        private boolean hasNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The button shows even with a null listener; it then just closes the dialog.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because Android refuses window features requested
            // after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so the root element's layout_ parameters are dropped
            // during inflation.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            setText(view, R.id.dialog_title, title);
            setText(view, R.id.dialog_message, message);
            setButton(dialog, view, R.id.dialog_positive, positiveText, positiveListener,
                    DialogInterface.BUTTON_POSITIVE, positiveText != null || positiveListener != null);
            setButton(dialog, view, R.id.dialog_negative, negativeText, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE, hasNegative);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // The transparent window background lets only the layout's own background show,
            // instead of the default dialog frame.
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /**
         * A null or empty text hides the view with GONE, so it also takes no space and the
         * layout's placeholder text is never shown.
         */
        private static void setText(View root, int id, String text) {
            TextView view = root.findViewById(id);
            if (view == null) return;
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        /**
         * A click goes to the listener, which closes the dialog itself; with no listener the click
         * closes it.
         */
        private static void setButton(final CustomDialog dialog, View root, int id, String text,
                                      final DialogInterface.OnClickListener listener, final int which,
                                      boolean shown) {
            TextView button = root.findViewById(id);
            if (button == null) return;
            if (!shown) {
                button.setVisibility(View.GONE);
                return;
            }
            // A null text keeps whatever text the layout gives the button, for example a positive
            // button that was set with only a listener.
            if (text != null) button.setText(text);
            // The listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE as which, so one
            // listener can serve both buttons.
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
