/*
 * Concrete binding for base_list. It owns one included layout_empty binding and observes it as
 * local field 0. The constructor maps eight slots, putting the included binding in slot 2 and its
 * FrameLayout host in slot 1, then invalidates itself and the child. mDirtyFlags uses bit 0 for a
 * change inside emptyLayout and bit 1 for a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to emptyLayout, so the parent and child stay
 * in step.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class BaseListBindingImpl extends BaseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. setIncludes(1, ...) marks the view in slot 1 as the host of an
        // include of layout_empty, and that include's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty"},
            new int[] {2},
            new int[] { com.peltara.literacy.R.layout.layout_empty});
        // Id-mapped views take slots 3 to 7. Slots 0 to 2 are the root, the include host and the
        // included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vContent, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.vHeaderContainer, 5);
        sViewsWithIds.put(R.id.smartRefresh, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout emptyContainer;

    public BaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, emptyLayout, which onFieldChange knows as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.databinding.LayoutEmptyBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.peltara.library.uilibs.widget.refresh.smart.RefreshLoadMoreLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.titlebar.IvyTitleBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Slot 1, the FrameLayout that hosts the include. It has no public field in
        // BaseListBinding.
        this.emptyContainer = (android.widget.FrameLayout) bindings[1];
        // Both the include host and the root carry mapping tags that are cleared once the views
        // are mapped.
        this.emptyContainer.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2L), the full-invalidation bit. Bit 0 is set separately, by
                // onChangeEmptyLayout.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also reaches the included views.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here. For example, with
        // mDirtyFlags at 0 but a dirty emptyLayout, the method still returns true.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes with the same lifecycle as
        // this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, emptyLayout, is observed. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.peltara.literacy.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(LayoutEmptyBinding EmptyLayout, int fieldId) {
        // For fieldId 0 it sets bit 0 (0x1L) and returns true so the base class schedules a
        // rebind. Other field ids change no flags and return false.
        switch (fieldId) {
            // any field of the included layout changed
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in the pass runs the included binding's pending bindings, after the local
        // flags have been cleared under the lock.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
