/*
 * Concrete binding for activity_wx_demo, with no layout variables and no observed fields, so its
 * binding pass only clears state. The constructor lets mapBindings walk the view tree into a
 * 12-slot array and hands the slots to the parent constructor. It then marks everything dirty and
 * requests a rebind. mDirtyFlags, guarded by synchronizing on the instance, is the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityWxDemoBindingImpl extends ActivityWxDemoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root container and
        // has no id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn0, 1);
        sViewsWithIds.put(R.id.btn1, 2);
        sViewsWithIds.put(R.id.btn2, 3);
        sViewsWithIds.put(R.id.btn3, 4);
        sViewsWithIds.put(R.id.btn4, 5);
        sViewsWithIds.put(R.id.etUrl, 6);
        sViewsWithIds.put(R.id.btn5, 7);
        sViewsWithIds.put(R.id.wxBtn, 8);
        sViewsWithIds.put(R.id.btnMini, 9);
        sViewsWithIds.put(R.id.btnMiniState, 10);
        sViewsWithIds.put(R.id.tvWXTest, 11);
    }

    public ActivityWxDemoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven id-mapped views. sIncludes is null because no
        // included sub-layout needs its own binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWxDemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts must match the slot numbers in sViewsWithIds, not
        // the argument order. For example, btn5 comes sixth as an argument but reads slot 7, and
        // etUrl reads slot 6.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[1]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[2]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[3]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[4]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[5]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[7]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[9]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[8]
            );
        // The root's mapping tag is only needed by mapBindings. setRootTag then records this
        // binding on the root so a later bind on the same view can find it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1L is flag 0, the only flag, and it stands for no variable. Setting it makes
        // hasPendingBindings return true until executeBindings clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock, so a concurrent invalidateAll
            // takes effect either before the reset or in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
