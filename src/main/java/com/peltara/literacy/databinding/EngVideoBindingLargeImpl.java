/*
 * Does the same job as EngVideoBindingImpl for EngVideoBinding: it maps the root, one included
 * binding and eight views. A ten-slot array is filled from the include table and the id map, and
 * slot 1 becomes the EngLayoutNextBinding passed to the superclass as local field 0. Changes from
 * that child set flag 0x1, and invalidateAll sets 0x2. Invalidation, the pending check, lifecycle
 * ownership and execution are all forwarded to the child, so it never lags behind this binding.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class EngVideoBindingLargeImpl extends EngVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the total slot count of 10 used by mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Declares that inside slot 0, eng_layout_next is included and its binding goes to slot 1,
        // built from R.layout.eng_layout_next.
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_next"},
            new int[] {1},
            new int[] {R.layout.eng_layout_next});
        // The eight ids take indices 2 to 9 and must line up with the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flProgressTip, 2);
        sViewsWithIds.put(R.id.ivVideoLock, 3);
        sViewsWithIds.put(R.id.llAnnounce, 4);
        sViewsWithIds.put(R.id.playerView, 5);
        sViewsWithIds.put(R.id.titleBarBack, 6);
        sViewsWithIds.put(R.id.tvCurTimeTp, 7);
        sViewsWithIds.put(R.id.tvLessonTitle, 8);
        sViewsWithIds.put(R.id.tvWholeDurationTip, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EngVideoBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the included binding while walking root, using sIncludes, and fills
        // the remaining slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EngVideoBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as the local field count lets the base class observe the included binding
        // under field id 0.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.databinding.EngLayoutNextBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.peltara.literacy.module.video.MyPlayerView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[7]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and the child invalidated, so the first rebind refreshes both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment discards a pending 0x1 from the child, since the full-dirty bit
                // already covers it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding so its state matches this one after the call.
        EngLayoutNext.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the child only after this binding's own flags are zero, so either one pending is
        // enough to return true.
        if (EngLayoutNext.hasPendingBindings()) {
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
        // Without this the included binding would keep its earlier lifecycle owner.
        EngLayoutNext.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the included binding registered through the local field count of
                // 1.
                return onChangeEngLayoutNext((com.peltara.literacy.databinding.EngLayoutNextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEngLayoutNext(com.peltara.literacy.databinding.EngLayoutNextBinding EngLayoutNext, int fieldId) {
        // Other field ids are ignored and return false; BR._all ORs in 0x1, so from 0 the flags
        // become 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Runs after the flags are zeroed, so the child's bindings execute in the same frame as
        // this binding's.
        executeBindingsOn(EngLayoutNext);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EngLayoutNext
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
