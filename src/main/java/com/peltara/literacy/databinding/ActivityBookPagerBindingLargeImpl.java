/*
 * Binds activity_book_pager by mapping its inflated views into the parent's final fields and
 * keeping a dirty mask for the included finish layout. The public constructor calls mapBindings to
 * fill a 28-entry array, the private one unpacks it into the parent, tags the root and calls
 * invalidateAll to request the first binding pass. mDirtyFlags is the only mutable state and is
 * guarded by synchronized(this): invalidateAll and the change callback set bits,
 * hasPendingBindings reads them, and executeBindings resets them to zero. With no variables
 * declared, a binding pass does nothing but run the included binding's own pass.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBookPagerBindingLargeImpl extends ActivityBookPagerBinding {

    /**
     * The include table: entry 0, the root, contains the finish layout, whose binding goes to
     * array index 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout view id to array index, covering indices 2 to 27; views missing from this map get no
     * slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 entries: root at 0, included binding at 1, and the 26 views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_finish"},
            new int[] {1},
            new int[] {com.peltara.literacy.R.layout.eng_layout_finish});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peltara.literacy.R.id.flBookContent, 2);
        sViewsWithIds.put(com.peltara.literacy.R.id.rvBook, 3);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivyIndicator, 4);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivHighLightMode, 5);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivBookMode, 6);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivyNext, 7);
        sViewsWithIds.put(com.peltara.literacy.R.id.llBookCover, 8);
        sViewsWithIds.put(com.peltara.literacy.R.id.vCoverBottomMask, 9);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivCover, 10);
        sViewsWithIds.put(com.peltara.literacy.R.id.tvCoverTitle, 11);
        sViewsWithIds.put(com.peltara.literacy.R.id.llHeader, 12);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivBack, 13);
        sViewsWithIds.put(com.peltara.literacy.R.id.flTip, 14);
        sViewsWithIds.put(com.peltara.literacy.R.id.vMask, 15);
        sViewsWithIds.put(com.peltara.literacy.R.id.flHandTip, 16);
        sViewsWithIds.put(com.peltara.literacy.R.id.vModeBack, 17);
        sViewsWithIds.put(com.peltara.literacy.R.id.tvGestureTip, 18);
        sViewsWithIds.put(com.peltara.literacy.R.id.flHighLightTip, 19);
        sViewsWithIds.put(com.peltara.literacy.R.id.vHighLightModeBack, 20);
        sViewsWithIds.put(com.peltara.literacy.R.id.tvHighLightGestureTip, 21);
        sViewsWithIds.put(com.peltara.literacy.R.id.flBottomTip, 22);
        sViewsWithIds.put(com.peltara.literacy.R.id.wpGesture, 23);
        sViewsWithIds.put(com.peltara.literacy.R.id.tvBottomTip, 24);
        sViewsWithIds.put(com.peltara.literacy.R.id.llAnnounce, 25);
        sViewsWithIds.put(com.peltara.literacy.R.id.tvLessonTitle, 26);
        sViewsWithIds.put(com.peltara.literacy.R.id.ivAnnounceCover, 27);
    }

    public ActivityBookPagerBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root a single time and returns the array unpacked by the private
        // constructor; 28 leaves room for the highest index, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityBookPagerBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match what mapBindings put in each index, so this order follows sIncludes
        // and sViewsWithIds; 1 is the local field count, with the included binding as local field
        // 0.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.databinding.EngLayoutFinishBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[24]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[18]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[21]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[26]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[20]
            , (android.view.View) bindings[15]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[17]
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[23]
            );
        // Removes the layout tag from the root view, which mapBindings used to identify the
        // layout, and then setRootTag records this binding on the root.
        this.llBookContainer.setTag(null);
        setRootTag(root);
        // Puts the mask into its first dirty state and requests a pass, so the included binding
        // gets bound at least once after construction.
        invalidateAll();
    }

    /**
     * Assigns bit 1 (0x2) outright rather than adding it, so any earlier bits are dropped; the
     * included binding is invalidated as well, and a single requestRebind covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        EngLayoutFinish.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards just this object's mask; the included binding's pending state is checked
        // after the lock is released, and either one being pending returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables; every id is accepted
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEngLayoutFinish((com.peltara.literacy.databinding.EngLayoutFinishBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 only when fieldId is the all-fields id, and returns false for anything narrower.
     * Example: a mask of 0x2 left by invalidateAll becomes 0x2 | 0x1 = 0x3 here, and it stays
     * nonzero until executeBindings resets it.
     */
    private boolean onChangeEngLayoutFinish(com.peltara.literacy.databinding.EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        executeBindingsOn(EngLayoutFinish);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EngLayoutFinish
        flag 1 (0x2L): null
    flag mapping end*/
}
