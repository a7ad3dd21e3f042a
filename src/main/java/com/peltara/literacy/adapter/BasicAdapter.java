/*
 * Supplies the count, item and id parts of a list adapter from a caller-owned list, leaving row
 * views to subclasses.
 */
package com.peltara.literacy.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list; subclasses make the rows in getView.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Context mContext;

    public BasicAdapter(List<T> list) {
        // Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
        this.mList = list;
    }

    public BasicAdapter(Context context, List<T> list) {
        this(list);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids shift when items are inserted or removed.
        return position;
    }
}
