/*
 * Base activity every page extends. onCreate drives a fixed chain of overridable hooks,
 * startRefresh and endRefresh turn request progress into a loading dialog, and further helpers
 * find a pull-to-refresh view, post work to the main thread and close pages. The main-thread
 * Handler is shared by post, postDelayed and subclasses, and onDestroy drops everything still
 * queued on it. mIsActivityVisible follows onResume and onPause. Subclasses normally override
 * getLayoutId and the init hooks; the other members have working defaults.
 */
package com.peltara.literacy.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.platformcore.utils.activity.ActivityUtil;
import com.example.platformcore.view.util.ViewUtil;
import com.peltara.literacy.R;
import com.peltara.literacy.global.interfaces.ILoading;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the app's activities: lays out {@link #getLayoutId()} (with data binding where the
 * layout has it), then runs beforeInit, initView, initListener and initData in that order; clicks
 * go to {@link #processClick(View)}; network begin/end show the loading dialog according to
 * {@link #getRefreshType()}.
 */
public abstract class BasicActivity extends AppCompatActivity
        implements BaseKitK, BaseNet, ILoading, View.OnClickListener {

    /**
     * How a request started through this page shows that it is running.
     */
    public enum RefreshType {
        None, ProgressDialog, ProgressBar
    }

    protected ViewDataBinding mViewDataBinding;
    /**
     * Set true after super.onResume returns and false before super.onPause runs, so it is true
     * only while the page is resumed.
     */
    protected boolean mIsActivityVisible = false;
    /** The page's name in analytics, when set by the page; else {@link #pageName()}. */
    protected String sPageName = "";
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept ahead of super.onCreate so an override runs before the activity's own creation
        // work.
        switchAnim();
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // With the default 0 no content view is set here, and the page must set its own content in
        // a hook such as beforeInit or initView.
        if (layoutId != 0) {
            // Sets the content view in both cases; the binding is null for a plain layout.
            mViewDataBinding = DataBindingUtil.setContentView(this, layoutId);
        }
        // Called after the content view is set, so an override can already reach the page's views.
        setStatusBarTheme();
        beforeInit();
        initView();
        initListener();
        initData();
    }

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    protected void beforeInit() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * By default this leads to requestData and then to requestDataWithLoading(true), whose base
     * body is empty, so a page loads data by overriding one of these.
     */
    protected void initData() {
        requestData();
    }

    protected void requestData() {
        requestDataWithLoading(true);
    }

    protected void requestDataWithLoading(boolean withLoading) {
    }

    /**
     * reloadData and onRefresh both end in requestData, so a refresh behaves like the first load
     * by default, loading flag included.
     */
    protected void reloadData() {
        requestData();
    }

    public void onRefresh() {
        reloadData();
    }

    /**
     * Called before the window is set up, for pages that change their enter animation.
     */
    protected void switchAnim() {
    }

    protected void setStatusBarTheme() {
    }

    protected RefreshType getRefreshType() {
        return RefreshType.None;
    }

    protected String getLoadingContent() {
        return getString(R.string.is_loading);
    }

    protected boolean isAutoProcessPlayAnim() {
        return true;
    }

    protected boolean isAutoProcessBack() {
        return true;
    }

    public boolean isShowRemindDialog() {
        return true;
    }

    public String pageName() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        // A null or empty sPageName falls back to the class's simple name; for example, a class
        // named LessonActivity with no name set reports LessonActivity.
        return sPageName == null || sPageName.isEmpty() ? pageName() : sPageName;
    }

    @Nullable
    public Serializable getExtra(String key) {
        // Null when there is no intent or no extra under key; the caller casts the Serializable to
        // its own type.
        return getIntent() == null ? null : getIntent().getSerializableExtra(key);
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    // region network handler
    @Override
    public void startRefresh() {
        // ProgressDialog and ProgressBar both show the same loading dialog; only None keeps a
        // request silent.
        if (getRefreshType() != RefreshType.None) showLoadingDialog(getLoadingContent());
    }

    @Override
    public void endRefresh() {
        // Hides the dialog under the same condition that startRefresh shows it, so a None page
        // never touches the dialog.
        if (getRefreshType() != RefreshType.None) hideLoadingDialog();
    }
    // endregion

    // region loading
    @Override
    public void showLoading() {
        showLoadingDialog(getLoadingContent());
    }

    @Override
    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    public void showNetworkErrorCover() {
        showNetworkErrorCover(null);
    }

    public void showLoadingDialog() {
        showLoadingDialog(getLoadingContent());
    }

    public void showLoadingDialog(String content) {
        ViewUtil.INSTANCE.showLoading(this, true, content);
    }

    public void hideLoadingDialog() {
        ViewUtil.INSTANCE.hideLoadingDialog(this);
    }
    // endregion


    // region pull to refresh
    /** The page's pull-to-refresh layout, if its layout has one. */
    @Nullable
    protected View findRefreshLayout(View root) {
        // Depth-first with the parent before its children: the first view whose class name
        // contains Refresh wins, and views nested inside a matching view are not searched.
        if (root == null) return null;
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
        // Searches from the decor view on every call, so refresh layouts added after onCreate are
        // found too; when none is found, nothing happens.
        View layout = findRefreshLayout(getWindow().getDecorView());
        if (layout != null) layout.setEnabled(true);
    }

    public void setRefreshDisabled() {
        View layout = findRefreshLayout(getWindow().getDecorView());
        if (layout != null) layout.setEnabled(false);
    }

    /** Starts the refresh indicator below the status bar. */
    public void setRefreshOffset() {
        View layout = findRefreshLayout(getWindow().getDecorView());
        // Only a SwipeRefreshLayout is moved; any other view found by name is left as it is.
        if (layout instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
            // The indicator starts at the status-bar height and ends at three times that height;
            // for example, a 24 px bar gives a start of 24 and an end of 72.
            int top = com.example.platformcore.utils.device.DeviceUtil.INSTANCE.getStatusBarHeight(this);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) layout).setProgressViewOffset(false, top, top * 3);
        }
    }
    // endregion

    @Override
    public void onClick(View v) {
        // A null view is dropped here, so processClick overrides always receive a view.
        if (v != null) processClick(v);
    }

    protected void processClick(View v) {
    }

    public void exitActivity() {
        finish();
    }

    /**
     * Closes every page of the app.
     */
    public void exitApp() {
        // Iterates over a copy, so the loop is not disturbed if finishing a page changes
        // ActivityUtil's list.
        for (android.app.Activity a : new ArrayList<>(ActivityUtil.INSTANCE.all())) {
            a.finish();
        }
        // This page is finished as well, whether or not the list held it.
        finish();
    }

    public void post(Runnable r) {
        mHandler.post(r);
    }

    public void postDelayed(long delayMillis, Runnable r) {
        // The order of arguments is delay first, then runnable, the reverse of
        // Handler.postDelayed.
        mHandler.postDelayed(r, delayMillis);
    }

    /**
     * Runs r once, after the content has been laid out for the first time.
     */
    public void runAfterMeasured(final Runnable r) {
        final View decor = getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before r runs, so r runs only once even if it causes
                // another layout pass.
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                r.run();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityVisible = true;
    }

    @Override
    protected void onPause() {
        mIsActivityVisible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops every runnable still pending from post and postDelayed, so none of them runs
        // against a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
