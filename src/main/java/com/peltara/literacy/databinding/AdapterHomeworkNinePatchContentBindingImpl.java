/*
 * Concrete binding for adapter_homework_nine_patch_content, with no variables and no observed
 * fields. The constructor maps the view tree into three slots: the square frame at 0, ivyContent
 * at 1 and ivPlayBtn at 2. It passes these to the parent and marks the binding dirty.
 * executeBindings only swaps mDirtyFlags to zero under the instance lock, so a binding pass
 * changes no view.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class AdapterHomeworkNinePatchContentBindingImpl extends AdapterHomeworkNinePatchContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivyContent, 1);
        sViewsWithIds.put(R.id.ivPlayBtn, 2);
    }

    public AdapterHomeworkNinePatchContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one root slot plus the two id-mapped views. No included layouts exist, hence the
        // null sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterHomeworkNinePatchContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order: ivPlayBtn is passed
        // first but is read from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[1]
            , (com.peltara.library.uilibs.widget.scale.SquareFrameLayout) bindings[0]
            );
        // Clears the mapping tag on the root frame, then records this binding on the root so a
        // later bind can find it.
        this.ivyNinePatchContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it keeps hasPendingBindings true until the next
                // executeBindings.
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
