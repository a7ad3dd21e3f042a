/*
 * Concrete binding for activity_check_code. mapBindings walks the inflated tree into a 10-slot
 * array, with the root FrameLayout at slot 0 and the nine views with ids at slots 1 to 9. The
 * private constructor casts each slot into the superclass fields. Construction ends by marking the
 * binding dirty and requesting a rebind, and executeBindings only clears that flag.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityCheckCodeBindingImpl extends ActivityCheckCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must be unique and less than 10, the size passed to mapBindings; etCode0 to
     * etCode3 take slots 4 to 7.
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

    public ActivityCheckCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view takes slot 0, which no id entry claims.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCheckCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnSendAgain is the first argument but reads bindings[3], matching its entry in
        // sViewsWithIds.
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
        // Clears the root's layout tag that mapBindings matched on.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so bind can return this instance for it.
        setRootTag(root);
        // Called after all fields are set, leaving hasPendingBindings true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings.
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
        // Accepts any variable id without storing anything, since there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observed fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock; nothing else is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
