/*
 * Locates the eleven views of activity_intro_video that have ids and hands them to
 * ActivityIntroVideoBinding, keeping only the ConstraintLayout root itself. mapBindings fills a
 * twelve-slot array: slot 0 is the root, and slots 1 to 11 come from the ids registered in
 * sViewsWithIds. No variables are bound, so the dirty bit 0x1 only marks that a pass is pending,
 * and executeBindings just clears it.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityIntroVideoBindingImpl extends ActivityIntroVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots follow the order of the ids listed here, from svContent at 1 to
        // flFullScreenContent at 11, while the superclass constructor takes its views in a
        // different order. The casts below therefore pick slots out of sequence; for example,
        // cvIntro is bindings[4] and cvSmallVideo is bindings[9].
        sViewsWithIds.put(R.id.svContent, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.rlIntro, 3);
        sViewsWithIds.put(R.id.cvIntro, 4);
        sViewsWithIds.put(R.id.mpvIntro, 5);
        sViewsWithIds.put(R.id.wvDetail, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.flBackTop, 8);
        sViewsWithIds.put(R.id.cvSmallVideo, 9);
        sViewsWithIds.put(R.id.ivSmallVideoClose, 10);
        sViewsWithIds.put(R.id.flFullScreenContent, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityIntroVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is root slot 0 plus the eleven id slots; every registered slot must be below
        // this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIntroVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at that slot; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peltara.literacy.module.video.MyPlayerView) bindings[5]
            , (com.peltara.library.uilibs.widget.scale.RatioLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.tencent.smtt.sdk.WebView) bindings[6]
            );
        // The root here is a ConstraintLayout, so the cast of slot 0 must stay in step with the
        // layout's root element.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass once every field is assigned.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id reports as set, though this layout stores no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
