/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers. The
 * spinning ring is androidx's CircularProgressDrawable.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Material pull-to-refresh header: a white circle with a progress ring that comes down with the
 * pull, drawn over the content, and spins while refreshing.
 */
public class MaterialHeader extends ViewGroup implements RefreshHeader {
    protected final CircularProgressDrawable mProgress;
    protected final ImageView mCircleView;
    private final int mCircleSize;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        // The AttributeSet only reaches the View constructor here, unlike the library's
        // MaterialHeader, which also reads its own XML attributes (such as its colours) from it.
        super(context, attrs);
        mCircleSize = (int) (40 * context.getResources().getDisplayMetrics().density);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setArrowEnabled(true);
        mCircleView = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        mCircleView.setBackground(circle);
        mCircleView.setImageDrawable(mProgress);
        mCircleView.setVisibility(GONE);
        addView(mCircleView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = MeasureSpec.makeMeasureSpec(mCircleSize, MeasureSpec.EXACTLY);
        mCircleView.measure(spec, spec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(mCircleSize, heightMeasureSpec));
    }

    /** The circle rests just above the header's top edge until the pull brings it down. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = (r - l - mCircleSize) / 2;
        mCircleView.layout(left, -mCircleSize, left + mCircleSize, 0);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) mProgress.setColorSchemeColors(colors);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /** The circle follows the pull down to the header's height; the ring grows with it. */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mCircleView.setVisibility(offset > 0 ? VISIBLE : GONE);
        mCircleView.setTranslationY(Math.min(offset, height) / 2f + mCircleSize);
        if (isDragging && !mProgress.isRunning()) {
            float p = Math.min(1f, percent);
            mProgress.setStartEndTrim(0f, 0.8f * p);
            mProgress.setArrowScale(p);
            mProgress.setProgressRotation(0.5f * percent);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.start();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!mProgress.isRunning()) mProgress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            mProgress.stop();
            mCircleView.setVisibility(GONE);
        }
    }
}
