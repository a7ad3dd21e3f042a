/*
 * Binds the activity_check_code views from a 10-slot array built by mapBindings, using the same
 * slot numbers as ActivityCheckCodeBindingImpl. The root FrameLayout is at slot 0, the text views
 * at 1, 2 and 8, the countdown at 3, the code boxes at 4 to 7 and the back button at 9.
 * Construction ends with invalidateAll, and executeBindings only clears the dirty flag.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityCheckCodeBindingLargeImpl extends ActivityCheckCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Any slot change here must keep the constructor's bindings[] reads in step, and every slot
     * must stay below 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvContentTitle, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.btnSendAgain, 3);
        sViewsWithIds.put(R.id.etCode0, 4);
        sViewsWithIds.put(R.id.etCode1, 5);
        sViewsWithIds.put(R.id.etCode2, 6);
        sViewsWithIds.put(R.id.etCode3, 7);
        sViewsWithIds.put(R.id.tvNotice, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCheckCodeBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus the nine id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCheckCodeBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivBack is passed from bindings[9], the last slot, even though it comes sixth in the
        // superclass parameter list.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.countdown.simple.CountDownView) bindings[3]
            , (com.peltara.library.uilibs.widget.editText.IvyFontEditText) bindings[4]
            , (com.peltara.library.uilibs.widget.editText.IvyFontEditText) bindings[5]
            , (com.peltara.library.uilibs.widget.editText.IvyFontEditText) bindings[6]
            , (com.peltara.library.uilibs.widget.editText.IvyFontEditText) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[1]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root tag that mapBindings matched on.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later bind lookups.
        setRootTag(root);
        // Comes after every field is assigned, so the first rebind sees complete wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones initial value to the single bit used here, under the lock,
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any dirty bit is set, which holds from construction until the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set and stores nothing, as no variables exist.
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
        // Swaps the flags out and zeroes them under the lock shared with invalidateAll, so a
        // concurrent invalidation is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
