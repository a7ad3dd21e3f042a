/*
 * Shows toasts with a fixed length, gravity and layout: the constructor stores them, and each
 * show(text) builds and shows a new Toast. A layout id of 0, which the three-argument constructor
 * passes, selects the plain text toast; any other id inflates that layout again on every call.
 */
package com.example.platformcore.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.example.platformcore.R;

/**
 * A toast at the given gravity: a plain text toast, or one laid out by the given layout, whose
 * view with the id custom_toast_message gets the text.
 */
public class CustomToast {
    private final Context context;
    private final int length;
    private final int gravity;
    @LayoutRes
    private final int layoutId;

    public CustomToast(Context context, int length, int gravity) {
        this(context, length, gravity, 0);
    }

    public CustomToast(Context context, int length, int gravity, @LayoutRes int layoutId) {
        this.context = context;
        this.length = length;
        this.gravity = gravity;
        this.layoutId = layoutId;
    }

    public void show(String text) {
        Toast toast;
        if (layoutId == 0) {
            toast = Toast.makeText(context, text, length);
        } else {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            TextView message = view.findViewById(R.id.custom_toast_message);
            // A layout without the message view is still shown, just without the text.
            if (message != null) message.setText(text);
            toast = new Toast(context);
            toast.setDuration(length);
            toast.setView(view);
        }
        // Zero x and y offsets place the toast right at the gravity edge.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
