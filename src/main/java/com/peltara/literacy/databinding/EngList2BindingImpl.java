/*
 * Concrete binding that maps eleven views with ids of a screen layout and embeds a separate
 * binding for an included layout_homework_entrance. The public constructor runs mapBindings once
 * over a 13-slot array. The include table puts the included binding at slot 1, under the root at
 * slot 0, and the id table fills slots 2 to 12. The private constructor then casts each slot into
 * a field of EngList2Binding. The include is kept in step with this binding: invalidation, pending
 * checks, the lifecycle owner and each binding pass are forwarded to vHomework, and a whole-object
 * change reported by it sets dirty bit 0x1.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class EngList2BindingImpl extends EngList2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the bindings array. setIncludes(0, ...) says that the root at index 0
        // contains one include, whose binding lands at index 1 and is built from
        // layout_homework_entrance.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_homework_entrance"},
            new int[] {1},
            new int[] {R.layout.layout_homework_entrance});
        // Ids start at 2 because 0 is the root and 1 is the include. Each index must equal the
        // bindings[n] cast for the same view in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flNoLessonTip, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.ivyNoLessonTip, 4);
        sViewsWithIds.put(R.id.rvBackground, 5);
        sViewsWithIds.put(R.id.rvLessons, 6);
        sViewsWithIds.put(R.id.titleBarBack, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvUnitPic, 9);
        sViewsWithIds.put(R.id.vParentSchool, 10);
        sViewsWithIds.put(R.id.vStudyReport, 11);
        sViewsWithIds.put(R.id.vUnit, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EngList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = 1 root + 1 include + 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EngList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which is the case
        // onFieldChange routes to vHomework.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[9]
            , (com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) bindings[1]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This comes after the super call has assigned vHomework, because invalidateAll reaches
        // into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own flag, and bit 0x1 is reserved for changes coming
                // from vHomework. A fresh invalidation therefore starts at 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so both bindings rebind on the next pass.
        vHomework.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include counts as pending for this screen, even when this
        // binding's own flags are 0.
        if (vHomework.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so true is returned for every id and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that the included binding follows the same lifecycle as
        // this one.
        vHomework.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the included binding. Any other id falls through and reports no change.
                return onChangeVHomework((com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVHomework(com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding VHomework, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // property of the include returns false and leaves the flags alone.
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
            // Read and cleared under the lock, so bits set by later notifications are kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this binding's pass, since this screen
        // applies no expressions of its own.
        executeBindingsOn(vHomework);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vHomework
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
