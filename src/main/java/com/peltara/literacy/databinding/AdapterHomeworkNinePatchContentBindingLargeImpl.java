/*
 * Second concrete binding for adapter_homework_nine_patch_content whose body matches
 * AdapterHomeworkNinePatchContentBindingImpl line for line. It has the same three-slot mapping,
 * the same id table and no variables, and its binding pass only clears mDirtyFlags. Each class
 * keeps its own sViewsWithIds and its own cast list. A change to the view ids or to the parent
 * constructor's parameters therefore has to be made in both classes, or the slots will no longer
 * line up.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class AdapterHomeworkNinePatchContentBindingLargeImpl extends AdapterHomeworkNinePatchContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivyContent, 1);
        sViewsWithIds.put(R.id.ivPlayBtn, 2);
    }

    public AdapterHomeworkNinePatchContentBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root frame at 0, then the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterHomeworkNinePatchContentBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with sViewsWithIds: slot 1 is ivyContent and slot 2 is ivPlayBtn,
        // even though ivPlayBtn is the first argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[1]
            , (com.peltara.library.uilibs.widget.scale.SquareFrameLayout) bindings[0]
            );
        // The root's mapping tag is cleared. setRootTag then ties this binding to the root view
        // for later lookups.
        this.ivyNinePatchContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1L. executeBindings resets it to zero without touching
                // any view.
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
