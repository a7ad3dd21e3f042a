/*
 * Binds the dubbing-work screen's layout by walking the inflated view tree once and handing the
 * root FrameLayout and nineteen id-tagged views to the superclass constructor. The layout has no
 * variables and no observed fields. The dirty-flag cycle therefore carries no values to views:
 * invalidateAll sets a bit, requestRebind schedules executeBindings, and executeBindings clears
 * the bit, which keeps hasPendingBindings accurate. The slot numbers in sViewsWithIds must agree
 * with the indexes read in the private constructor.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityEngDubbingWorkBindingImpl extends ActivityEngDubbingWorkBinding {

    /**
     * No included layouts, so mapBindings fills slots only from the root and the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so ids
        // run from 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flShareContent, 1);
        sViewsWithIds.put(R.id.ivShareBackPic, 2);
        sViewsWithIds.put(R.id.ivUserSharePic, 3);
        sViewsWithIds.put(R.id.tvUserShareName, 4);
        sViewsWithIds.put(R.id.tvUserShareTip, 5);
        sViewsWithIds.put(R.id.llQrShareContent, 6);
        sViewsWithIds.put(R.id.ivShareQrPic, 7);
        sViewsWithIds.put(R.id.recyclerBackground, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.ivUserPic, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.tvUpdateTime, 12);
        sViewsWithIds.put(R.id.vMask, 13);
        sViewsWithIds.put(R.id.ivyContent, 14);
        sViewsWithIds.put(R.id.videoContent, 15);
        sViewsWithIds.put(R.id.vContentMask, 16);
        sViewsWithIds.put(R.id.ivController, 17);
        sViewsWithIds.put(R.id.ivWechat, 18);
        sViewsWithIds.put(R.id.ivCircle, 19);
    }
    /**
     * Root of the layout, read from slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    /**
     * The 20 slots are the root plus the 19 ids above; mapBindings fills the array before the
     * private constructor casts each entry.
     */
    public ActivityEngDubbingWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEngDubbingWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Arguments follow the superclass parameter
        // order, not slot order; for example, the second argument is slot 9 (ivBack). A wrong
        // index gives a ClassCastException or puts a view of the same type in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[10]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[16]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[13]
            , (com.peltara.literacy.module.video.MyPlayerView) bindings[15]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears whatever tag the root carried from the layout; setRootTag then records this
        // binding on the root so it can be looked up from the view.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the scheduled executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings and hasPendingBindings take, so a
        // concurrent clear cannot interleave with this write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run and cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value and stores nothing; no variable reaches the views.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Snapshots and zeroes the flags under the lock, which makes hasPendingBindings false
        // afterwards; no view is written.
        synchronized(this) {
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
