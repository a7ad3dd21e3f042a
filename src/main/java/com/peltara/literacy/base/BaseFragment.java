/*
 * Drives a fixed setup order for fragments: arguments are read in onCreate, the view is inflated
 * from the layout id, then title bar, views and data are set up in onViewCreated, with initData
 * defaulting to requestData. onVisible fires whenever the fragment is both resumed and not hidden,
 * from either onResume or onHiddenChanged. A main-thread handler is shared with subclasses and
 * emptied on destroy. Helpers find the first view whose class name contains Refresh to turn it on
 * or off.
 */
package com.peltara.literacy.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments: inflates {@link #getLayoutId()} (with data binding where the layout
 * has it), reads its arguments in {@link #initArguments(Bundle)}, then runs initTitleBar, initView
 * and initData once the view exists; clicks go to {@link #processClick(View)}.
 */
public abstract class BaseFragment extends Fragment implements BaseNet, View.OnClickListener {

    /**
     * Null when the layout id is 0 or the layout has no data binding.
     */
    protected ViewDataBinding mViewDataBinding;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTitle = "";

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast: asking for the wrong binding type fails with a ClassCastException where
        // the result is used.
        return (T) mViewDataBinding;
    }

    @LayoutRes
    protected int getLayoutId() {
        // 0 means no layout of its own; onCreateView then falls back to the Fragment default.
        return 0;
    }

    protected void initArguments(@Nullable Bundle args) {
    }

    protected void initTitleBar(View view) {
    }

    protected void initView(View view) {
    }

    protected void initData() {
        // Setup ends with the data request; an override that does not call super skips it.
        requestData();
    }

    protected void requestData() {
    }

    protected void reloadData() {
        requestData();
    }

    /**
     * Called when the fragment becomes shown to the user (resumed and not hidden).
     */
    protected void onVisible() {
    }

    protected boolean isAutoProcessPlayAnim() {
        return true;
    }

    protected boolean isAutoProcessBack() {
        return true;
    }

    protected void setTitle(String title) {
        // Null is stored as empty, so getPageName falls back to the class name.
        mTitle = title == null ? "" : title;
    }

    public String getPageName() {
        // E.g. an untitled subclass named HomeFragment reports HomeFragment.
        return mTitle.isEmpty() ? getClass().getSimpleName() : mTitle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so views must not be touched here.
        initArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) return super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned view.
        mViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // A layout without data binding yields null here and is inflated plainly.
        if (mViewDataBinding != null) return mViewDataBinding.getRoot();
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar(view);
        initView(view);
        // The title bar and views are set up before data is requested.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden skips onVisible until it is shown.
        if (!isHidden()) onVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment that is not resumed does not count; onResume covers it later.
        if (!hidden && isResumed()) onVisible();
    }

    @Override
    public void onDestroy() {
        // Drops pending posts before the fragment goes away, so queued work does not run after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    // region pull to refresh
    /** The page's pull-to-refresh layout, if its layout has one. */
    @Nullable
    protected View findRefreshLayout(View root) {
        if (root == null) return null;
        // Matches on class name text, so any view type with Refresh in its name counts; the
        // depth-first search checks a parent before its children and returns the first hit.
        if (root.getClass().getSimpleName().contains("Refresh")) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRefreshLayout(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setRefreshEnabled() {
        View layout = findRefreshLayout(getView());
        // Does nothing before the view exists or when no match is found.
        if (layout != null) layout.setEnabled(true);
    }

    public void setRefreshDisabled() {
        View layout = findRefreshLayout(getView());
        if (layout != null) layout.setEnabled(false);
    }

    /** Starts the refresh indicator below the status bar. */
    public void setRefreshOffset() {
        View layout = findRefreshLayout(getView());
        // Only a SwipeRefreshLayout is moved; other matches are left alone.
        if (layout instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
            // The indicator starts at the status bar height and travels to three times it, e.g. 24
            // px gives 24 to 72.
            int top = com.example.platformcore.utils.device.DeviceUtil.INSTANCE.getStatusBarHeight(getContext());
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) layout).setProgressViewOffset(false, top, top * 3);
        }
    }
    // endregion

    @Override
    public void onClick(View v) {
        // Null clicks are ignored; others go to processClick.
        if (v != null) processClick(v);
    }

    protected void processClick(View v) {
    }
}
