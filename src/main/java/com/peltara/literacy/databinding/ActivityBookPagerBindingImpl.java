/*
 * Concrete binding for activity_book_pager that maps the inflated hierarchy into the parent's
 * fields and tracks whether the included finish layout needs rebinding. Construction runs
 * mapBindings over the root to fill a 28-slot array, hands the slots to the parent constructor,
 * tags the root, then calls invalidateAll to schedule the first pass. State is one bit mask,
 * mDirtyFlags, read and written only under a lock on this object: invalidateAll and change
 * callbacks set bits, hasPendingBindings tests them, and executeBindings clears them. The layout
 * has no variables or expressions, so each pass only forwards to the included binding.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBookPagerBindingImpl extends ActivityBookPagerBinding {

    /**
     * Slot 0, the root, includes the finish layout, and that layout's binding is stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot, 2 through 27; a view with no entry here is not
     * captured in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 slots: the root, the included binding and 26 id-mapped views.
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

    public ActivityBookPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the private constructor unpacks;
        // the count of 28 covers the largest slot index, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityBookPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its parent parameter expects, so the argument order must
        // match the slots set in sIncludes and sViewsWithIds; the 1 is the single observed local
        // field, the included binding at local id 0.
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
        // Clears the root view's tag, which mapBindings read to recognise the layout, before
        // setRootTag stores this binding on the root.
        this.llBookContainer.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first pass, so the included binding is
        // bound once even if nothing changes later.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 1, the full-invalidation bit, instead of OR-ing it in; the
     * included binding is invalidated too, then requestRebind schedules one pass covering both.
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
        // Only this binding's mask is read under the lock; the included binding is asked outside
        // it, and a pending pass on either side makes the result true.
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
     * Sets bit 0 only for a whole-binding change, and any specific field id returns false.
     * Example: with the mask at 0x2 after invalidateAll, this call gives 0x2 | 0x1 = 0x3, and
     * hasPendingBindings stays true until executeBindings clears it.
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
