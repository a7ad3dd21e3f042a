/*
 * Concrete binding for dialog_test_change_base_url that locates views once and keeps one dirty
 * flag. mapBindings fills a thirteen-slot array, with slot 0 as the root FrameLayout, which is
 * also kept privately in mboundView0, and slots 1 to 12 taken from the ID table. The private
 * constructor reorders those slots into the parent's alphabetical parameter order. No variables or
 * expressions exist, so the rebind methods only manage the flag and never update a view.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class DialogTestChangeBaseUrlBindingImpl extends DialogTestChangeBaseUrlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12, plus slot 0 for the root, give the 13 passed to mapBindings. A view added
        // to this table needs a new slot, a larger size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCloseDl, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.tvEditPrefix, 3);
        sViewsWithIds.put(R.id.rgBtn, 4);
        sViewsWithIds.put(R.id.rbReleaseBtn, 5);
        sViewsWithIds.put(R.id.rbAlphaBtn, 6);
        sViewsWithIds.put(R.id.rbReleaseTestBtn, 7);
        sViewsWithIds.put(R.id.rbDIYHostBtn, 8);
        sViewsWithIds.put(R.id.recoverBaseUrl, 9);
        sViewsWithIds.put(R.id.changeBaseUrl, 10);
        sViewsWithIds.put(R.id.tvRecommendTip, 11);
        sViewsWithIds.put(R.id.cvRecycler, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so a rebind is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogTestChangeBaseUrlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogTestChangeBaseUrlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first argument, changeBaseUrl, comes from slot 10 and the last, tvTip,
        // from slot 2. The four RadioButton casts read slots 6, 8, 5 and 7 to follow the parent's
        // name order, not the table order.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[10]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (com.peltara.library.uilibs.widget.button.IvyButton) bindings[9]
            , (android.widget.RadioGroup) bindings[4]
            , (com.peltara.library.uilibs.widget.editText.ClearEditText) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag links this binding to root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which leaves the views as inflated
        // because executeBindings sets nothing.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock so that hasPendingBindings turns false. The copied
            // value is not used afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId but stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

}
