/*
 * A ViewPager that ignores touch. result is false and nothing here changes it, so both overrides
 * return false without calling super. Pages therefore change only from code, such as
 * setCurrentItem.
 */
package com.peltara.library.uilibs.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

@SuppressLint("ClickableViewAccessibility")
public class UnScrollableViewPager extends ViewPager {

    private boolean result = false;

    public UnScrollableViewPager(Context context) {
        this(context, null);
    }

    public UnScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return result && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return result && super.onTouchEvent(ev);
    }
}
