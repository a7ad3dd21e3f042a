/*
 * Maps the coupon item view tree into an array and hands seven id-bearing views to the base
 * binding's typed fields, keeping the root LinearLayout privately. Construction runs in a fixed
 * order. mapBindings fills the array, the base constructor receives the cast views, and the root
 * tag is cleared and replaced by this binding. Then invalidateAll schedules the first rebind. With
 * no variables or observed fields, the dirty flag is the only state, and it is guarded by this
 * object's lock.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ViewCouponItemBindingImpl extends ViewCouponItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.tv_coupon_item_price, 1);
        sViewsWithIds.put(R.id.tv_coupon_item_use_condition, 2);
        sViewsWithIds.put(R.id.tv_coupon_course_name, 3);
        sViewsWithIds.put(R.id.tv_coupon_duration, 4);
        sViewsWithIds.put(R.id.rt_coupon_btn, 5);
        sViewsWithIds.put(R.id.hl_coupon_label, 6);
        sViewsWithIds.put(R.id.iv_coupon_received_label, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // bindings[6], the view with id hl_coupon_label, becomes hlCouponLabel, and bindings[1]
        // becomes tvCouponItemPrice.
        super(bindingComponent, root, 0
            , (com.peltara.literacy.widget.HomeLabelView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.peltara.library.uilibs.widget.button.RTButton) bindings[5]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[1]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist here, so any id is reported as set without anything being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
