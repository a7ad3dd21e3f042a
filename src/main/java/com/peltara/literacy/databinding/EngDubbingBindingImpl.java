/*
 * Concrete binding for the eng_dubbing layout: it walks the inflated view tree once, collects
 * every tracked view into a 21-slot array, and casts each slot into the matching field of
 * EngDubbingBinding. After that it keeps rebinding in step with two included child bindings and an
 * optional binding from a view stub. A long bit mask, mDirtyFlags, guarded by synchronizing on
 * this, records pending work. Child changes set bits through onFieldChange, invalidateAll resets
 * the mask, and executeBindings clears it and forwards execution to the children. This binding
 * stores no variables, so a rebind consists of the children's work.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class EngDubbingBindingImpl extends EngDubbingBinding  {

    /**
     * Describes the two included layouts found under the root at slot 0, whose bindings fill slots
     * 1 and 2 of the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots: 0 is the root, 1 and 2 the includes, 3 to 20 the views with ids listed below;
        // this count must match the 21 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_next", "eng_layout_finish"},
            new int[] {1, 2},
            new int[] {R.layout.eng_layout_next,
                R.layout.eng_layout_finish});
        // Maps each view id to its slot, e.g. R.id.stubOralTip goes to slot 20, which the
        // constructor wraps in a ViewStubProxy.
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
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EngDubbingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, because super must
        // receive the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EngDubbingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: id 0 for EngLayoutFinish and id 1 for
        // EngLayoutNext, matching onFieldChange. Arguments follow the parent's parameter order,
        // not slot order, so the finish include from slot 2 comes before the next include from
        // slot 1.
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
        // Clears the tag the layout placed on the root view, now that mapping is done.
        this.mboundView0.setTag(null);
        // Makes any binding later inflated from the stub a child of this binding.
        this.stubOralTip.setContainingBinding(this);
        // Stores this binding on the root view so DataBindingUtil.getBinding on the root can find
        // it.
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
     * Records only a change to the whole child binding (BR._all), as bit 0x1; any single-property
     * change returns false and leaves the mask alone.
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
     * Same rule for the next include with bit 0x2; e.g. a full invalidation of it moves a mask of
     * 0 to 0x2.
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
        // Runs the includes' pending bindings, next first, then finish.
        executeBindingsOn(EngLayoutNext);
        executeBindingsOn(EngLayoutFinish);
        // The stub's binding exists only after the stub has been inflated, so it is skipped until
        // then.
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
