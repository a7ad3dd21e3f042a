/*
 * Counts down on a text button. Each tick disables the button and shows the seconds left. When the
 * time runs out, or custCancel is called, the button is enabled again with a retry label.
 * isTicking reports whether a tick has come since the last finish.
 */
package com.peltara.literacy.module.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.peltara.literacy.R;

/**
 * 按钮倒计时，结束后可重新获取
 */
public class TimeCountNew extends CountDownTimer {
    private Context context;
    /**
     * setButton must be called before start, since onTick, onFinish and custCancel all dereference
     * this field.
     */
    private TextView btn_obtain;

    private boolean isTicking = false; // 计时中

    public TimeCountNew(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    public boolean isTicking() {
        return this.isTicking;
    }

    public void setButton(TextView button) {
        this.btn_obtain = button;
    }

    @Override
    public void onFinish() {
        btn_obtain.setText("重新获取");
        btn_obtain.setTextColor(Color.parseColor("#94DED3"));
        btn_obtain.setEnabled(true);
        isTicking = false;
    }

    @Override
    public void onTick(long l) {
        btn_obtain.setEnabled(false);
        btn_obtain.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // Remaining milliseconds are cut down to whole seconds with integer division: 59800 ms
        // shows 59.
        btn_obtain.setText(l / 1000 + " s后重新获取");
        isTicking = true;
    }

    public void custCancel() {
        // Cancelling first stops further ticks, so no tick can disable the button again after the
        // label below resets it.
        super.cancel();
        btn_obtain.setText("重新发送");
        btn_obtain.setEnabled(true);
        btn_obtain.setTextColor(Color.parseColor("#94DED3"));
    }

}
