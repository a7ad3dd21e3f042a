/*
 * Fills the ActivityCouponBinding fields from an inflated activity_coupon tree and keeps a dirty
 * flag that the library checks. The constructor tags the top view with this binding and schedules
 * a first pass. No variables or observable fields exist, so a pass only clears the flag.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityCouponBindingImpl extends ActivityCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is the top view,
        // so these start at 1. For example, R.id.pager lands in bindings[4], which is cast to
        // ViewPager for pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myOrderTitleTab, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.titleBarBack, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }

    public ActivityCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the top view plus the four ids above. The count must exceed the highest slot
        // used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.peltara.library.uilibs.widget.tablayout.IvyTabLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the layout's tag on the top view before setRootTag stores this binding there, so
        // later lookups on that view find it.
        this.root.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so the first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value. Any nonzero value counts as pending for
                // hasPendingBindings.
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
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flag in one locked step shared with invalidateAll. There are no
        // expressions, so nothing is written to views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
