/*
 * Concrete binding for the landscape speaking screen. One walk of the view tree fills 33 slots,
 * which the constructor casts and passes to the superclass's view fields. The included finish
 * layout's binding is the only observed field, so invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to it. A two-bit dirty word, guarded by the instance lock,
 * tracks whether a rebind is owed.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityLandscapeSpeakingBindingImpl extends ActivityLandscapeSpeakingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 slots: the root at 0, the included finish layout at 1, and the 31 ids below at 2 to
        // 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The root (index 0) includes eng_layout_finish, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_finish"},
            new int[] {1},
            new int[] {R.layout.eng_layout_finish});
        // Each id's slot number decides which bindings entry the constructor casts for that field.
        // For example, flCover maps to 8, so the second view argument to the superclass reads
        // bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flSpeakingContent, 2);
        sViewsWithIds.put(R.id.rvSpeaking, 3);
        sViewsWithIds.put(R.id.ivySpeakingIndicator, 4);
        sViewsWithIds.put(R.id.ivHighLightMode, 5);
        sViewsWithIds.put(R.id.ivyNext, 6);
        sViewsWithIds.put(R.id.ivCompleteTip, 7);
        sViewsWithIds.put(R.id.flCover, 8);
        sViewsWithIds.put(R.id.vCoverBottomMask, 9);
        sViewsWithIds.put(R.id.ivCover, 10);
        sViewsWithIds.put(R.id.llBtn, 11);
        sViewsWithIds.put(R.id.ivyCoverWork, 12);
        sViewsWithIds.put(R.id.ivyCoverSpeak, 13);
        sViewsWithIds.put(R.id.ivyMyWorkEntrance, 14);
        sViewsWithIds.put(R.id.llHeader, 15);
        sViewsWithIds.put(R.id.ivBack, 16);
        sViewsWithIds.put(R.id.flSpeakingGuide, 17);
        sViewsWithIds.put(R.id.ivSpeakingGuide, 18);
        sViewsWithIds.put(R.id.flTip, 19);
        sViewsWithIds.put(R.id.vHighLightMask, 20);
        sViewsWithIds.put(R.id.flHighLightTip, 21);
        sViewsWithIds.put(R.id.vHighLightModeBack, 22);
        sViewsWithIds.put(R.id.tvHighLightGestureTip, 23);
        sViewsWithIds.put(R.id.flRecordScoreTip, 24);
        sViewsWithIds.put(R.id.flTipContent, 25);
        sViewsWithIds.put(R.id.ivyStudy, 26);
        sViewsWithIds.put(R.id.flFinishState, 27);
        sViewsWithIds.put(R.id.vMask, 28);
        sViewsWithIds.put(R.id.ivFinishTipPic, 29);
        sViewsWithIds.put(R.id.llAnnounce, 30);
        sViewsWithIds.put(R.id.tvLessonTitle, 31);
        sViewsWithIds.put(R.id.ivAnnounceCover, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLandscapeSpeakingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and fills the 33-entry array from the two
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityLandscapeSpeakingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the included binding, which onFieldChange
        // handles as local field 0. Arguments follow the superclass parameter order, not slot
        // order, and each slot from 1 to 32 is used exactly once.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.databinding.EngLayoutFinishBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[13]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[12]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[23]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[31]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[9]
            , (android.view.View) bindings[20]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[22]
            , (android.view.View) bindings[28]
            );
        // Slot 0 is the root FrameLayout. It is kept privately because no superclass field holds
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding marked dirty and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with flag 1 (0x2) only. Any nonzero value means a rebind is
                // owed.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the finish layout's binding rebinds as well.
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
        // Work pending in the included binding also counts as pending for this one.
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and always returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding so that both observe it.
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is EngLayoutFinish; any other id falls through and returns false.
            case 0 :
                return onChangeEngLayoutFinish((com.peltara.literacy.databinding.EngLayoutFinishBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEngLayoutFinish(com.peltara.literacy.databinding.EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 sets bit 0x1 and returns true. Other field ids are
                        // ignored and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags inside the lock, so bits set by a change that arrives
            // during execution survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings, which is all this method does.
        executeBindingsOn(EngLayoutFinish);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): EngLayoutFinish
        flag 1 (0x2L): null
    flag mapping end*/
}
