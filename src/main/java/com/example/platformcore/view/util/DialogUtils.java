/*
 * Shows toasts and confirmation-style dialogs through static helpers that need no instance. The
 * public toast methods get the application context from BaseApp and pass it to two private
 * helpers. Those helpers share the last shown text and its timestamp, so a repeat of the same
 * message is dropped. Each dialog method builds a CustomDialog through its Builder and fills in a
 * title, a message and buttons. A missing positive listener is replaced by one that only cancels,
 * and any exception thrown by show is swallowed.
 */
package com.example.platformcore.view.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

import com.example.platformcore.R;
import com.example.platformcore.app.BaseApp;
import com.example.platformcore.utils.StringUtils;
import com.example.platformcore.view.ui.CustomDialog;
import com.example.platformcore.view.ui.CustomToast;

@SuppressLint("InflateParams")
public class DialogUtils {

    /**
     * Shared by both private toast helpers, so a plain toast and a custom-layout toast with the
     * same text also suppress each other inside the window.
     */
    private static long lastToastMillis = 0;
    /**
     * Compared with TextUtils.equals, so a null text counts as equal to a previous null text.
     */
    private static String lastToastStr;

    private static void showToast(Context context, String text, int length) {
        showToast(context, text, length, Gravity.CENTER);
    }

    private static void showToast(Context context, String text, int length, int gravity) {
        long currentMillis = System.currentTimeMillis();
        // A toast is dropped when it repeats the previous text within 500 ms. For example, text
        // shown at t=1000 and repeated at t=1400 gives 400 <= 500, so it is skipped. A skip does
        // not refresh the stored time, so a repeat at t=1600 gives 600 and is shown.
        if (currentMillis - lastToastMillis <= 500
                && TextUtils.equals(text, lastToastStr)) {
            return;
        }
        // The state is recorded before the empty check, so a null or empty text still starts a new
        // 500 ms window and suppresses an identical call right after it.
        lastToastMillis = currentMillis;
        lastToastStr = text;
        if (StringUtils.isNull(text))
            return;
        CustomToast mToast = new CustomToast(context, length, gravity);
        mToast.show(text);
    }

    /**
     * Uses the same dedup rules as the plain helper, but builds the CustomToast with a
     * caller-supplied layout resource.
     */
    private static void showToastWithLayoutId(Context context, String text, int length, int gravity, @LayoutRes int layoutId) {
        long currentMillis = System.currentTimeMillis();
        if (currentMillis - lastToastMillis <= 500
                && TextUtils.equals(text, lastToastStr)) {
            return;
        }
        lastToastMillis = currentMillis;
        lastToastStr = text;
        if (StringUtils.isNull(text))
            return;
        CustomToast mToast = new CustomToast(context, length, gravity, layoutId);
        mToast.show(text);
    }

    /**
     * Uses the application context from BaseApp, so callers need no Activity, and the gravity is
     * fixed to centre.
     */
    public static void showToastWithLayoutId(String text, @LayoutRes int layoutId) {
        showToastWithLayoutId(BaseApp.INSTANCE.getSContext(), text, 2, Gravity.CENTER, layoutId);
    }

    public static void showToast(String text) {
        showToast(BaseApp.INSTANCE.getSContext(), text, 2);
    }

    /**
     * The annotation only documents the expected range for lint; nothing here rejects other
     * values.
     */
    public static void showToast(String text, @IntRange(from = Toast.LENGTH_SHORT, to = Toast.LENGTH_LONG) int length) {
        showToast(BaseApp.INSTANCE.getSContext(), text, length);
    }

    public static void showToast(String text, @IntRange(from = Toast.LENGTH_SHORT, to = Toast.LENGTH_LONG) int length, int gravity) {
        showToast(BaseApp.INSTANCE.getSContext(), text, length, gravity);
    }


    /**
     * Ends in a non-cancelable dialog with only a positive button, because the negative listener
     * passed on is null.
     */
    public static void showDialog(Context context, String message,
                                  DialogInterface.OnClickListener positiveListener) {
        showDialog(context, message, positiveListener, null);
    }

    public static void showDialog(Context context, String message,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negtiveListener) {
        showDialog(context, message, false, positiveListener, negtiveListener);
    }

    public static void showDialog(Context context, String message, boolean cancelable,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negtiveListener) {
        // Supplies the default confirm and cancel labels for the full overload.
        showDialog(context, message, cancelable,
                "确定",
                positiveListener,
                "取消",
                negtiveListener);
    }

    public static void showDialog(Context context, String message,
                                  boolean cancelable,
                                  String positiveText,
                                  DialogInterface.OnClickListener positiveListener,
                                  String negativeText,
                                  DialogInterface.OnClickListener negtiveListener) {
        // A missing positive listener becomes one that just cancels the dialog, so the button
        // still closes it.
        if (positiveListener == null) {
            positiveListener = (dialog, which) -> dialog.cancel();
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message).setPositiveButton(positiveText,
                positiveListener);
        // The negative button is added only when a listener is given, so passing null yields a
        // single-button dialog and negativeText is then ignored.
        if (negtiveListener != null)
            builder.setNegativeButton(negativeText, negtiveListener);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(cancelable);
        // Any exception from show is printed and swallowed, and the caller gets no signal that the
        // dialog was not displayed.
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNetworkTipDialog(Context context, String message,
                                            DialogInterface.OnClickListener positiveListener,
                                            DialogInterface.OnClickListener negtiveListener) {
        // Unlike the other dialog helpers, a null context returns silently instead of reaching the
        // builder.
        if (context == null)
            return;
        if (positiveListener == null) {
            positiveListener = (dialog, which) -> dialog.cancel();
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // Fixed title and an open-labelled positive button, and the dialog is always cancelable.
        builder.setTitle("使用2G/3G/4G播放和下载");
        builder.setMessage(message).setPositiveButton("打开",
                positiveListener);
        if (negtiveListener != null)
            builder.setNegativeButton("取消", negtiveListener);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showExitDialog(Activity activity,
                                      DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negtiveListener) {
        if (positiveListener == null) {
            positiveListener = (dialog, which) -> dialog.cancel();
        }
        // The title string is read through the application context, while the button labels are
        // read through the activity.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setLayout(R.layout.custom_dialog_exit);
        builder.setTitle(BaseApp.INSTANCE.getSContext().getString(R.string.ensure_to_exit));
        builder.setPositiveButton(activity.getString(R.string.confirm),
                positiveListener);
        // The negative button is set even when its listener is null, unlike in showDialog.
        builder.setNegativeButton(activity.getString(R.string.cancel), negtiveListener);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNoTitleDialog(Context context, String message,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negtiveListener,
                                         String positiveText, String negativeText) {
        if (positiveListener == null) {
            positiveListener = (dialog, which) -> dialog.cancel();
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // The layout resource depends only on whether a negative listener is given, which matches
        // whether a negative button is added below.
        if (negtiveListener != null) {
            builder.setLayout(R.layout.custom_dialog_notitle);
        } else {
            builder.setLayout(R.layout.custom_dialog_notitle_single_btn);
        }
        builder.setTitle("提示");
        // A label that StringUtils.isNull rejects falls back to the default confirm text, and the
        // negative label gets the same treatment below.
        String positiveTextTem = StringUtils.isNull(positiveText) ? "确定" : positiveText;
        builder.setMessage(message).setPositiveButton(positiveTextTem,
                positiveListener);
        if (negtiveListener != null) {
            negativeText = StringUtils.isNull(negativeText) ? "取消" : negativeText;
            builder.setNegativeButton(negativeText, negtiveListener);
        }
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showTitleMessageDialog(Activity activity,
                                              String title,
                                              String message,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negtiveListener,
                                              String positiveText,
                                              String negativeText
    ) {
        if (positiveListener == null) {
            positiveListener = (dialog, which) -> dialog.cancel();
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // Title, message and both button texts are passed as given with no defaults, and the
        // negative button is set even with a null listener.
        builder.setLayout(R.layout.custom_dialog_exit)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negtiveListener);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        try {
            customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
