/*
 * Connects a layout whose root is a ConstraintLayout to the typed view fields of
 * ActivityIntroVideoBinding. A static table gives eleven view ids fixed slot numbers. mapBindings
 * fills a twelve-slot array from the inflated root, and the private constructor casts each slot
 * into the matching superclass field. Nothing here is bound to data, so the dirty-flag methods
 * only set, report and clear one bit.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityIntroVideoBindingLargeImpl extends ActivityIntroVideoBinding  {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view, so eleven ids plus the root
        // give the array size of 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public ActivityIntroVideoBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIntroVideoBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields. The casts must follow the superclass
        // constructor's parameter order, not slot order, so cvIntro takes slot 4 and cvSmallVideo
        // takes slot 9, as set in the table above.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once its slot is taken, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind pass is scheduled right after
        // construction.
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
        // Returns true for every id without storing anything, since no variable is held here.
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
        synchronized(this) {
            // Takes and clears the flags under the lock. No view is updated afterwards, so a pass
            // only makes hasPendingBindings report false again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
