/*
 * Wraps a list row view and keeps the data binding attached to it, so adapters can fetch the
 * binding by type or look up child views by id.
 */
package com.peltara.literacy.adapter.holder;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.literacy.R;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding mViewDataBinding;

    public BaseRecyclerViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        mViewDataBinding = viewDataBinding;
    }

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        try {
            // Reads the binding stored in the view's tag under baseViewHolder_binding_key and runs
            // its pending bindings at once. If the tag is missing or is not a binding, the cast or
            // the call throws, and the binding is left null.
            mViewDataBinding = ((ViewDataBinding) itemView.getTag(R.id.baseViewHolder_binding_key));
            mViewDataBinding.executePendingBindings();
        } catch (Exception e) {
            mViewDataBinding = null;
        }
    }

    protected <T extends View> T find(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        return (T) mViewDataBinding;
    }
}
