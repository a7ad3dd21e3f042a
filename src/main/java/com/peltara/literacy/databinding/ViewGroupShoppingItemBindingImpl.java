/*
 * Builds the group shopping item binding by mapping its layout into a six-slot array, casting
 * slots 1 to 5 into the base fields and keeping slot 0, the root LinearLayout, privately. After
 * construction the root is tagged with this binding, and invalidateAll marks it dirty and requests
 * a rebind. The layout has no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings only keep the dirty-flag protocol.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ViewGroupShoppingItemBindingImpl extends ViewGroupShoppingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ri_course_group_shopping_user_pic, 1);
        sViewsWithIds.put(R.id.tv_group_shopping_username, 2);
        sViewsWithIds.put(R.id.tv_group_shopping_info, 3);
        sViewsWithIds.put(R.id.cv_group_shopping, 4);
        sViewsWithIds.put(R.id.group_shopping_entrance, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewGroupShoppingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root in slot 0 plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewGroupShoppingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field example: bindings[4], registered for cv_group_shopping, goes to
        // cvGroupShopping. bindings[1], registered for the user picture id, is passed third to
        // match the base parameter order.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.countdown.third.CustomCountView) bindings[4]
            , (com.peltara.library.uilibs.widget.button.RTButton) bindings[5]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[1]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[3]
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
        // Flags are read and zeroed under the lock. A concurrent invalidateAll is therefore either
        // seen here or left set, so it stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
