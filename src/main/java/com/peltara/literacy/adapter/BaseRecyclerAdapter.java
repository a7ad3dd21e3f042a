/*
 * Base class for RecyclerView adapters: it keeps items in mList and leaves holder creation and
 * binding to subclasses through createHolder and showViewHolder. Every click runs processClick.
 * processNoFastClick runs only when Util.isFastDoubleClick reports no rapid repeat. The list
 * mutators change mList without notifying the RecyclerView.
 */
package com.peltara.literacy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.platformcore.BaseKit;
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder;
import com.peltara.literacy.utils.Util;

import java.util.LinkedList;
import java.util.List;

/**
 * RecycleView 的基础 Adapter
 */
@Deprecated
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> implements View.OnClickListener,BaseKit {

    protected Context mContext;
    protected Activity mActivity;
    protected List<T> mList = new LinkedList<>();
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;

    BaseRecyclerAdapter(){

    }

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this();
        // A null context leaves both mContext and mInflater null.
        if (context != null) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }
        // A null list keeps the empty LinkedList. Otherwise the caller's own list object is
        // stored, so later changes the caller makes to it show up here.
        if (list != null) {
            this.mList = list;
        }
    }

    BaseRecyclerAdapter(Activity activity, List<T> list) {
        this((Context) activity, list);
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }



    @Override
    public int getItemCount() {
        return mList.size() > 0 ? mList.size() : 0;
    }

    //在末尾追加数据
    public void addItemLast(List<T> datas){
        mList.addAll(datas);
    }

    //替换全部数据
    public void addItemTop(List<T> datas){
        // Replaces the list reference instead of inserting at the top. Like the other mutators it
        // sends no notification, so the caller has to trigger the refresh.
        mList = datas;
    }

    public void remove(int position){
        mList.remove(position);
    }

    public void removeAll(){
        mList.clear();
    }

    public List<T> getDatas(){
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showViewHolder(holder,position);
    }

    protected abstract void showViewHolder( BaseRecyclerViewHolder holder, final int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);

    }

    protected abstract BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public void onClick(View view) {

        //里面的item点击事件，重写方法，写自己的具体方法
        processClick(view);

        //Util.isFastDoubleClick();为防止快速重复点击
        if (!Util.isFastDoubleClick()) {
            processNoFastClick(view);
        }
    }

    /**
     * 处理this.onclick的逻辑
     */
    protected void processClick(View view){

    }

    /**
     * 非快速重复点击时的处理逻辑
     */
    protected void processNoFastClick(View view){


    }



    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);

        void onItemLongClick(View view, int position, T data);
    }
}
