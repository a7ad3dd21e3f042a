/*
 * Pull-to-refresh layout that lets the parent logic start a refresh only when the list from
 * setViewGroup sits at its top, leaves horizontal drags past the touch slop to the children, and
 * with setAcceptEvents(false) intercepts every gesture.
 */
package com.peltara.literacy.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltara.literacy.R;

public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {
    private View view;
    private int mTouchSlop;
    private float mPrevX;
    /**
     * When false, onInterceptTouchEvent returns true whatever the parent's own check says, so the
     * children get no touches.
     */
    private boolean mAcceptEvents = true;

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The slop is in pixels and already scaled for screen density.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    public SimpleSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public void setViewGroup(View view) {
        this.view = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // The list counts as scrollable up when it has children and either the first visible item
        // is past index 0 or the first child's top is above the top padding. For example, position
        // 0 with top -8 and padding 0 gives true, so no refresh pull starts. An empty list gives
        // false.
        if (view != null && view instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) this.view;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView
                    .getChildAt(0).getTop() < absListView.getPaddingTop());
        } else {
            return super.canChildScrollUp();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent e = MotionEvent.obtain(ev);
                // X is stored only on down, so each later move is measured from where the finger
                // first landed.
                mPrevX = e.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // With slop 16, down at 100 and a move to 120, the difference is 20 > 16, so the
                // method returns false without asking the parent and the horizontal swipe stays
                // with the child.
                if (xDiff > mTouchSlop) {
                    return false;
                }
                break;

            default:
                break;
        }

        // The parent still sees every event it is reached with, so its drag tracking stays current
        // even when mAcceptEvents overrides the result.
        boolean result = super.onInterceptTouchEvent(ev);
        return !mAcceptEvents || result;
    }


    public void setAcceptEvents(boolean enable) {
        mAcceptEvents = enable;
    }
}
