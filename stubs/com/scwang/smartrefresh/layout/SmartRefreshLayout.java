/*
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh and load-more layout. Its children are an optional {@link RefreshHeader} and the
 * content. The content's nested scrolls move an offset, the spinner: pulled down past the header
 * height and released, it refreshes; scrolled past its end, it loads more (at once with auto
 * load-more, else when pulled up past the header's height and released).
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent {
    protected int mReboundDuration = 300;
    protected int mHeaderHeight;
    protected float mHeaderMaxDragRate = 2.5f;
    protected long mLastOpenTime;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected RefreshHeader mRefreshHeader;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableAutoLoadMore = true;
    /** The content's offset: positive pulled down, negative pulled up. */
    protected int mSpinner;
    protected ValueAnimator mSpinnerAnimator;
    protected final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            return SmartRefreshLayout.this.animSpinner(endSpinner);
        }
    };
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // A RefreshFooter child has no role here: it becomes the content only when it comes before
        // any other non-header child, and is otherwise left unplaced. The library instead shows a
        // footer below the content while loading more.
        if (child instanceof RefreshHeader && mRefreshHeader == null) {
            mRefreshHeader = (RefreshHeader) child;
            // A header in front of the content is drawn after it.
            setChildrenDrawingOrderEnabled(mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront);
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight());
        } else if (mRefreshContent == null) {
            mRefreshContent = child;
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int header = mRefreshHeader == null ? -1 : indexOfChild(mRefreshHeader.getView());
        if (header < 0) return drawingPosition;
        if (drawingPosition == childCount - 1) return header;
        return drawingPosition >= header ? drawingPosition + 1 : drawingPosition;
    }

    private int maxDragHeight() {
        return (int) (mHeaderHeight * mHeaderMaxDragRate);
    }

    private boolean headerTranslates() {
        return mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                LayoutParams lp = child.getLayoutParams();
                if (lp != null && lp.height > 0) mHeaderHeight = lp.height;
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (mRefreshContent != null) {
            mRefreshContent.layout(left, top, right, top + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerTop = headerTranslates() ? top - header.getMeasuredHeight() : top;
            header.layout(left, headerTop, right, headerTop + header.getMeasuredHeight());
        }
    }

    // ---- offset ----

    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        boolean contentMoves = mRefreshHeader == null || headerTranslates() || spinner < 0;
        if (mRefreshContent != null) mRefreshContent.setTranslationY(contentMoves ? spinner : 0);
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.setTranslationY(headerTranslates() ? Math.max(0, spinner) : 0);
            if (spinner >= 0) {
                mRefreshHeader.onMoving(isDragging, spinner * 1f / mHeaderHeight, spinner,
                        mHeaderHeight, maxDragHeight());
            }
        }
    }

    protected ValueAnimator animSpinner(int endSpinner) {
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
            mSpinnerAnimator = null;
        }
        if (mSpinner == endSpinner) return null;
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(mReboundDuration);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSpinnerAnimator == animator) mSpinnerAnimator = null;
            }
        });
        mSpinnerAnimator = animator;
        animator.start();
        return animator;
    }

    /** Runs after the spinner is back at 0, at once if it already is. */
    private void closeSpinner(final Runnable then) {
        ValueAnimator animator = animSpinner(0);
        if (animator == null) {
            then.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    then.run();
                }
            });
        }
    }

    private void dragTo(int spinner) {
        int max = maxDragHeight();
        spinner = Math.max(-max, Math.min(max, spinner));
        moveSpinner(spinner, true);
        if (spinner > 0) {
            notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh
                    : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            notifyStateChanged(-spinner >= mHeaderHeight ? RefreshState.ReleaseToLoad
                    : RefreshState.PullUpToLoad);
        } else {
            notifyStateChanged(RefreshState.None);
        }
    }

    private boolean isPulling() {
        return mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToLoad;
    }

    /** Decides what a released pull does. */
    protected void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.Refreshing) {
            if (mSpinner > mHeaderHeight) animSpinner(mHeaderHeight);
        } else if (isPulling()) {
            notifyStateChanged(RefreshState.None);
            animSpinner(0);
        }
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
    }

    protected void setStateRefreshing(final boolean notify) {
        final int max = maxDragHeight();
        notifyStateChanged(RefreshState.RefreshReleased);
        ValueAnimator animator = mKernel.animSpinner(mHeaderHeight);
        Runnable refreshing = () -> {
            mLastOpenTime = System.currentTimeMillis();
            notifyStateChanged(RefreshState.Refreshing);
            if (notify && mRefreshListener != null) mRefreshListener.onRefresh(this);
            if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, max);
        };
        if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, max);
        if (animator == null) {
            refreshing.run();
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    refreshing.run();
                }
            });
        }
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        mLastOpenTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    // ---- public API ----

    public RefreshState getState() {
        return mState;
    }

    /**
     * These setters return nothing, whereas the library's return the layout so that calls can be
     * chained.
     */
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, mReboundDuration, 1f, false);
    }

    /**
     * Opens the header to dragRate times its height over duration ms, after delayed ms, then
     * refreshes; with animationOnly the header closes again instead.
     */
    public boolean autoRefresh(int delayed, final int duration, final float dragRate,
            final boolean animationOnly) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        Runnable open = () -> {
            notifyStateChanged(RefreshState.PullDownToRefresh);
            mReboundDuration = duration;
            ValueAnimator animator = animSpinner((int) (mHeaderHeight * dragRate));
            Runnable release = () -> {
                if (animationOnly) {
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0);
                } else {
                    notifyStateChanged(RefreshState.ReleaseToRefresh);
                    overSpinner();
                }
            };
            if (animator == null) {
                release.run();
            } else {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        release.run();
                    }
                });
            }
        };
        if (delayed > 0) postDelayed(open, delayed); else open.run();
        return true;
    }

    /** Starts loading more after delayed ms; with animationOnly nothing is loaded. */
    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly) {
        // Loading starts without moving the spinner, so duration and dragRate are ignored here.
        // The library first animates the footer open to dragRate times its height over duration
        // ms.
        if (mState != RefreshState.None || !mEnableLoadMore) return false;
        Runnable load = () -> {
            if (!animationOnly && mState == RefreshState.None) setStateLoading();
        };
        if (delayed > 0) postDelayed(load, delayed); else load.run();
        return true;
    }

    public void finishRefresh() {
        // The refresh ends with no wait here, unlike the library's finishRefresh(), which waits
        // until the refresh has been open for a short minimum time.
        finishRefresh(0);
    }

    /**
     * After delayed ms a running refresh ends: the header's onFinish says how long to wait before
     * it closes.
     */
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) return;
            notifyStateChanged(RefreshState.RefreshFinish);
            int wait = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            postDelayed(() -> closeSpinner(() -> notifyStateChanged(RefreshState.None)),
                    Math.max(0, wait));
        }, Math.max(0, delayed));
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Loading) return;
            notifyStateChanged(RefreshState.LoadFinish);
            closeSpinner(() -> notifyStateChanged(RefreshState.None));
        }, Math.max(0, delayed));
    }

    // ---- nested scrolling ----

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    /** A pulled-out offset is taken back before the content scrolls. */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (!isPulling()) return;
        if (mSpinner > 0 && dy > 0 || mSpinner < 0 && dy < 0) {
            int take = mSpinner > 0 ? Math.min(dy, mSpinner) : Math.max(dy, mSpinner);
            dragTo(mSpinner - take);
            consumed[1] = take;
        }
    }

    /** What the content could not scroll pulls the offset, at half speed. */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed == 0 || !isPulling()) return;
        if (dyUnconsumed < 0 && mEnableRefresh && mSpinner >= 0) {
            dragTo(mSpinner - dyUnconsumed / 2);
        } else if (dyUnconsumed > 0 && mEnableLoadMore && mSpinner <= 0) {
            if (mEnableAutoLoadMore && mState == RefreshState.None) {
                autoLoadMore(0, mReboundDuration, 1f, false);
            } else {
                dragTo(mSpinner - dyUnconsumed / 2);
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        mParentHelper.onStopNestedScroll(target);
        overSpinner();
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return mSpinner != 0 && isPulling();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY,
            boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
