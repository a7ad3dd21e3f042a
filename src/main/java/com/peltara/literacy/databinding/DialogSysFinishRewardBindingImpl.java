/*
 * Concrete binding for dialog_sys_finish_reward that finds its views once and tracks a single
 * dirty flag. mapBindings fills an eleven-slot array in which slot 0 is the root FrameLayout and
 * slots 1 to 10 follow the ID table. The private constructor casts each slot into the parent's
 * parameter order. The layout has no variables or expressions, so the rebind cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets, reads and clears the flag
 * without touching any view.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class DialogSysFinishRewardBindingImpl extends DialogSysFinishRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 10, with 0 reserved for the root, which gives the size 11 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRewardContainer, 1);
        sViewsWithIds.put(R.id.WARewards, 2);
        sViewsWithIds.put(R.id.tvRewardsTip, 3);
        sViewsWithIds.put(R.id.tvRewardsTitle, 4);
        sViewsWithIds.put(R.id.llGiftsContainer, 5);
        sViewsWithIds.put(R.id.ivGifts, 6);
        sViewsWithIds.put(R.id.tvGifts, 7);
        sViewsWithIds.put(R.id.ivCloseDl, 8);
        sViewsWithIds.put(R.id.ivyReceiveGifts, 9);
        sViewsWithIds.put(R.id.ivyEditAddress, 10);
    }
    /**
     * All bits are set at first, so a rebind counts as pending until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;

    public DialogSysFinishRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSysFinishRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots into the parent's alphabetical order. For example, the first argument
        // WARewards comes from slot 2, the second, flRewardContainer, is the root in slot 0, and
        // the last, tvRewardsTitle, comes from slot 4.
        super(bindingComponent, root, 0
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[4]
            );
        // No separate root field is kept here, because the root is the public flRewardContainer.
        // Its tag is cleared before setRootTag links this binding to root.
        this.flRewardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with one bit, which is still nonzero, so
                // hasPendingBindings stays true until the next execution.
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
            // Swaps the flags to zero under the lock. The copied value is not read afterwards,
            // since there is nothing to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing it, as the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

}
