/*
 * Concrete binding for the early-rewards dialog. It finds the views once by id, passes them up to
 * DialogCourseEarlyRewardsBinding, and tags the root so the binding can be found again from the
 * view. A dirty-flag word, guarded by the object's monitor, records whether a rebind is pending:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. The layout has no variables or observed fields, so a rebind only resets the flag.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class DialogCourseEarlyRewardsBindingImpl extends DialogCourseEarlyRewardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRewardContainer, 1);
        sViewsWithIds.put(R.id.tvRewardsTitle, 2);
        sViewsWithIds.put(R.id.WARewards, 3);
        sViewsWithIds.put(R.id.tvRewardsTip, 4);
        sViewsWithIds.put(R.id.llGiftsContainer, 5);
        sViewsWithIds.put(R.id.ivyGifts, 6);
        sViewsWithIds.put(R.id.ivGifts, 7);
        sViewsWithIds.put(R.id.tvGifts, 8);
        sViewsWithIds.put(R.id.ivyReceiveGifts, 9);
        sViewsWithIds.put(R.id.ivyEditAddress, 10);
        sViewsWithIds.put(R.id.ivCloseDl, 11);
    }

    public DialogCourseEarlyRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven ids above. mapBindings walks
        // the view tree once and fills these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogCourseEarlyRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot from the table, cast to its view type. For example,
        // R.id.WARewards maps to 3, so bindings[3] becomes the WAPngImageView field. Pairing a
        // slot with the wrong type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2]
            );
        // Clears the root's layout tag, which the library uses to recognise bound layouts.
        // setRootTag then stores this binding on the root, so DataBindingUtil.getBinding(root)
        // returns it.
        this.flRewardContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets, and it replaces the all-ones start
                // value.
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
        // Accepts any id and stores nothing, but still reports true.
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
        // The flags are read and zeroed inside the lock. A concurrent invalidateAll therefore
        // lands either before the read or after the reset, where it marks a fresh rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
