/*
 * Concrete binding for eng_layout_finish that maps nine views with ids into the fields of
 * EngLayoutFinishBinding and tracks whether a rebind is pending. The public constructor runs
 * mapBindings once over a ten-slot array, using the static id table to place each view at its
 * index. The private constructor casts each slot into the base class. A single dirty bit follows
 * the cycle: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view, since the layout declares no variables.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class EngLayoutFinishBindingImpl extends EngLayoutFinishBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root LinearLayout, so these views take 1 to 9. The view with id
        // iv_eng_finish lands at index 1 and is cast into the ivEngFinish field. Any change here
        // must be mirrored in the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_eng_finish, 1);
        sViewsWithIds.put(R.id.ivNext, 2);
        sViewsWithIds.put(R.id.ivReplay, 3);
        sViewsWithIds.put(R.id.ivTooFast, 4);
        sViewsWithIds.put(R.id.lav, 5);
        sViewsWithIds.put(R.id.llNext, 6);
        sViewsWithIds.put(R.id.llTimer, 7);
        sViewsWithIds.put(R.id.tvNext, 8);
        sViewsWithIds.put(R.id.tvSeconds, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EngLayoutFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EngLayoutFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's existing tag so that setRootTag can record this binding on it
        // instead.
        this.mboundView0.setTag(null);
        // After this call, the binding can be found again from the root view.
        setRootTag(root);
        // Leaves the dirty bit set so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the only real flag, 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero flags mean a pass is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so any id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed, so no change notification triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset while holding the lock, so an invalidateAll that runs later sets a fresh bit
            // and queues another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
