/*
 * Concrete EngDubbingBinding for the eng_dubbing layout. It collects the inflated views into a
 * 21-slot array with mapBindings and casts each slot into the matching parent field. It then
 * drives rebinding of two included child bindings and of the binding inflated from a view stub, if
 * that stub has been inflated. Pending work is tracked in the bit mask mDirtyFlags, read and
 * written only while synchronized on this. onFieldChange sets child bits, invalidateAll resets the
 * mask, and executeBindings clears it and runs the children in turn. No variables are stored, so
 * each rebind consists of the children's work.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class EngDubbingBindingLargeImpl extends EngDubbingBinding  {

    /**
     * Records that the root at slot 0 contains two included layouts, bound into slots 1 and 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 21 covers slot 0 for the root, 1 and 2 for the includes and 3 to 20 for the
        // id-mapped views; it must equal the 21 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_next", "eng_layout_finish"},
            new int[] {1, 2},
            new int[] {R.layout.eng_layout_next,
                R.layout.eng_layout_finish});
        // Each id gets a fixed slot, e.g. R.id.playerView lands in slot 3 and R.id.stubOralTip in
        // slot 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvIndexes, 5);
        sViewsWithIds.put(R.id.ivHighLightMode, 6);
        sViewsWithIds.put(R.id.mergeButton, 7);
        sViewsWithIds.put(R.id.ivyMyWorkEntrance, 8);
        sViewsWithIds.put(R.id.titleBarBack, 9);
        sViewsWithIds.put(R.id.flTip, 10);
        sViewsWithIds.put(R.id.vMask, 11);
        sViewsWithIds.put(R.id.flHighLightTip, 12);
        sViewsWithIds.put(R.id.vHighLightModeBack, 13);
        sViewsWithIds.put(R.id.tvHighLightGestureTip, 14);
        sViewsWithIds.put(R.id.flLyricScrollTip, 15);
        sViewsWithIds.put(R.id.mergeLayout, 16);
        sViewsWithIds.put(R.id.mergeImage, 17);
        sViewsWithIds.put(R.id.mergeProgress, 18);
        sViewsWithIds.put(R.id.mergePercent, 19);
        sViewsWithIds.put(R.id.stubOralTip, 20);
    }
    /**
     * Root ConstraintLayout from slot 0, held so its tag can be reset after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EngDubbingBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be built before the private constructor, since super takes the views as
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EngDubbingBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields are observed: id 0 is EngLayoutFinish and id 1 is EngLayoutNext, as
        // onFieldChange expects. Slot 20's ViewStub is wrapped in a new ViewStubProxy, and the
        // order follows the parent's parameters, so slot 2 precedes slot 1.
        super(bindingComponent, root, 2
            , (com.peltara.literacy.databinding.EngLayoutFinishBinding) bindings[2]
            , (com.peltara.literacy.databinding.EngLayoutNextBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[19]
            , (com.peltara.library.uilibs.widget.progessbar.IvyProgressBar) bindings[18]
            , (com.peltara.literacy.module.video.MyPlayerView) bindings[3]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , (android.widget.ImageView) bindings[9]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[5]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root view's tag once mapping has finished.
        this.mboundView0.setTag(null);
        // A binding inflated from the stub later becomes a child of this binding.
        this.stubOralTip.setContainingBinding(this);
        // Attaches this binding to the root view so DataBindingUtil.getBinding on the root can
        // return it.
        setRootTag(root);
        // Leaves a first rebind pending as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        EngLayoutNext.invalidateAll();
        EngLayoutFinish.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (EngLayoutNext.hasPendingBindings()) {
            return true;
        }
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        EngLayoutNext.setLifecycleOwner(lifecycleOwner);
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEngLayoutFinish((com.peltara.literacy.databinding.EngLayoutFinishBinding) object, fieldId);
            case 1 :
                return onChangeEngLayoutNext((com.peltara.literacy.databinding.EngLayoutNextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts, setting bit 0x1; other field ids from the child leave the mask
     * unchanged and return false.
     */
    private boolean onChangeEngLayoutFinish(com.peltara.literacy.databinding.EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2; e.g. a mask of 0x1 becomes 0x3 when this include is fully
     * invalidated.
     */
    private boolean onChangeEngLayoutNext(com.peltara.literacy.databinding.EngLayoutNextBinding EngLayoutNext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Executes the next include before the finish include.
        executeBindingsOn(EngLayoutNext);
        executeBindingsOn(EngLayoutFinish);
        // Skipped until the stub has been inflated, since only then does it have a binding.
        if (stubOralTip.getBinding() != null) {
            executeBindingsOn(this.stubOralTip.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EngLayoutFinish
        flag 1 (0x2L): EngLayoutNext
        flag 2 (0x4L): null
    flag mapping end*/
}
