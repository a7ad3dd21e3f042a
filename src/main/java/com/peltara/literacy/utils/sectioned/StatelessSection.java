package com.peltara.literacy.utils.sectioned;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.literacy.base.BaseKitK;
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Section backed by a caller-supplied list; when built with a FragmentActivity it also follows
 * that activity's lifecycle.
 */
public abstract class StatelessSection<T> extends Section implements BaseKitK, LifecycleObserver {
    /**
     * May become null, because constructors and fillListToStart can store a caller's null list, so
     * readers check for null.
     */
    protected List<T> mList = new ArrayList<>();
    // 如果想在section中刷新列表子项目，必须引用被绑定的adapter
    @Nullable
    protected RecyclerView.Adapter mAdapter;
    protected Activity mActivity;

    /**
     * Create a StatelessSection with an item layout resource, and a reference to the list
     * of items that will be used by the adapter to display the views with this resource.
     *
     * @param itemResourceId resource id for this StatelessSection's item layout
     * @param list           a List of items displayed by this StatelessSection
     */
    public StatelessSection(int itemResourceId, List<T> list) {
        this(itemResourceId);
        // The list is kept by reference, so later changes the caller makes to it show up in this
        // section.
        this.mList = list;
    }

    public StatelessSection(int itemResourceId, Activity activity, List<T> list) {
        this(itemResourceId, list);
        setActivity(activity);
    }


    /**
     * Create a StatelessSection with an item layout resource, a header layout resource
     * and a reference to the list of items that will be used by the adapter to display
     * the views with this resource.
     *
     * @param headerResourceId resource id for the header of this StatelessSection
     * @param itemResourceId   resource id for each item in this StatelessSection
     * @param list             a List of items displayed by this StatelessSection
     */
    public StatelessSection(int headerResourceId, int itemResourceId, List<T> list) {
        this(headerResourceId, itemResourceId);
        this.mList = list;
    }

    public StatelessSection(int headerResourceId, int itemResourceId, Activity activity, List<T> list) {
        this(headerResourceId, itemResourceId, list);
        setActivity(activity);
    }

    public StatelessSection(int headerResourceId, int footerResourceId, int itemResourceId, List<T> list) {
        this(headerResourceId, footerResourceId, itemResourceId);
        this.mList = list;
    }


    public StatelessSection(int headerResourceId, int footerResourceId, int itemResourceId, Activity activity, List<T> list) {
        this(headerResourceId, footerResourceId, itemResourceId, list);
        setActivity(activity);
    }

    private void setActivity(Activity activity) {
        this.mActivity = activity;
        // Only a FragmentActivity is registered as a lifecycle owner; with a plain Activity or
        // null, the lifecycle hooks below are never called.
        if (activity != null && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver(this);
        }
    }


    /**
     * Create a StatelessSection with an item layout resource.
     *
     * @param itemResourceId resource id for this StatelessSection's item layout
     */
    public StatelessSection(int itemResourceId) {
        super();

        // item resource id
        this.itemResourceId = itemResourceId;
    }

    /**
     * Create a StatelessSection with an item layout resource, and a header layout resource.
     *
     * @param headerResourceId resource id for the header of this StatelessSection
     * @param itemResourceId   resource id for each item in this StatelessSection
     */
    public StatelessSection(int headerResourceId, int itemResourceId) {
        this(itemResourceId);

        this.headerResourceId = headerResourceId;
        hasHeader = true;
    }

    /**
     * Create a StatelessSection with an item layout resource, a header layout resource and a footer layout resource
     *
     * @param headerResourceId resource id for the header of this StatelessSection
     * @param footerResourceId resource id for each footer in this StatelessSection
     * @param itemResourceId   resource id for each item in this StatelessSection
     */
    public StatelessSection(int headerResourceId, int footerResourceId, int itemResourceId) {
        this(headerResourceId, itemResourceId);

        this.footerResourceId = footerResourceId;
        hasFooter = true;
    }

    /**
     * Final so subclasses cannot change the loading and failed states inherited from Section.
     */
    @Override
    public final RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return super.getLoadingViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder getFailedViewHolder(View view) {
        return super.getFailedViewHolder(view);
    }

    @Override
    public final void onBindLoadingViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindLoadingViewHolder(holder);
    }

    @Override
    public final void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
        super.onBindFailedViewHolder(holder);
    }

    @Override
    public int getContentItemsTotal() {
        // A null list counts as zero items instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new BaseRecyclerViewHolder(view);
    }

    public void fillList(List<T> tempList) {
        // Guards against adding a list to itself, which would duplicate every item.
        if (mList == tempList) return;
        // A null list adopts the given list by reference; otherwise items are copied in at the
        // end.
        if (mList == null) {
            mList = tempList;
        } else {
            // Throws if the list was supplied as an unmodifiable list.
            mList.addAll(tempList);
        }
    }

    //NOTE 这里没做当前列表item与新插入item的比较，所以需要插入的item需要再bean里自我标记
    public void fillListToStart(T item) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Inserting at index 0 shifts every existing item, so any adapter positions already
        // announced become stale.
        mList.add(0, item);
    }

    public void fillListToStart(List<T> tempList) {
        if (mList == null) {
            // Adopts the given list by reference, like fillList, when the current list is null.
            mList = tempList;
        } else {
            mList.addAll(0, tempList);
        }
    }

    /**
     * Keeps the same list instance, so a list shared with the caller is emptied too.
     */
    public void clearList() {
        if (mList == null) return;
        mList.clear();
    }

    public int getListSize() {
        return mList == null ? 0 : mList.size();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Does nothing until setAdapter has been called.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // The cast always succeeds here, because only a FragmentActivity is registered as
        // observer.
        onActivityDestroy((FragmentActivity) mActivity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        onActivityStop((FragmentActivity) mActivity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        onActivityPause((FragmentActivity) mActivity);
    }

    protected void onActivityDestroy(FragmentActivity activity) {

    }


    protected void onActivityStop(FragmentActivity activity) {

    }


    protected void onActivityPause(FragmentActivity activity) {

    }
}
