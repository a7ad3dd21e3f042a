/*
 * Binds the root of layout_homework_entrance and its ten id'd views to
 * LayoutHomeworkEntranceBinding, with the same slot table and casts as
 * LayoutHomeworkEntranceBindingImpl. Views enter through one mapBindings pass and are placed by
 * positional casts in the private constructor. After that, only a lock-guarded dirty-flag long
 * changes. invalidateAll sets that long and requests a rebind, and executeBindings takes and
 * clears it without touching any view.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class LayoutHomeworkEntranceBindingLargeImpl extends LayoutHomeworkEntranceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flPicHomeworkImg, 1);
        sViewsWithIds.put(R.id.flSpHomeworkImg, 2);
        sViewsWithIds.put(R.id.ivFinishTag, 3);
        sViewsWithIds.put(R.id.ivHomeworkPlay, 4);
        sViewsWithIds.put(R.id.ivPicWorkFinish, 5);
        sViewsWithIds.put(R.id.ivSpeakWorkFinish, 6);
        sViewsWithIds.put(R.id.tvPicHomework, 7);
        // tvUnFinishTag sits in slot 9 and becomes the third IvyCustomFontTextView argument, after
        // tvPicHomework (7) and tvSpHomework (8).
        sViewsWithIds.put(R.id.tvSpHomework, 8);
        sViewsWithIds.put(R.id.tvUnFinishTag, 9);
        sViewsWithIds.put(R.id.vSpacer, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeworkEntranceBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length, 11, must exceed the largest slot, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkEntranceBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the view's real class in the layout. A mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[7]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with flag 0 set.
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
                // Returns true from construction until the first executeBindings, and again after
                // each invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
