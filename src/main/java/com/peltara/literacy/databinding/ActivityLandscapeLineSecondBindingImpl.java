/*
 * Builds the activity_landscape_line_second binding and wires an included homework-entrance layout
 * in as a child binding. The include's binding lands in slot 1 through sIncludes, the ids fill
 * slots 2 to 9 and the root ConstraintLayout stays in slot 0. Two dirty flags split the state:
 * flag 0 (0x1) records a change reported by vHomework, and flag 1 (0x2) marks a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
 * vHomework, so the child is invalidated, checked, given the same owner and rebound together with
 * this binding.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class ActivityLandscapeLineSecondBindingImpl extends ActivityLandscapeLineSecondBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 is the slot count. setIncludes(0, ...) places the include under the view in slot
        // 0, the root, and stores its binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_homework_entrance"},
            new int[] {1},
            new int[] {R.layout.layout_homework_entrance});
        // The slots here start at 2 because 0 and 1 are already taken by the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvBackground, 2);
        sViewsWithIds.put(R.id.flNoLessonTip, 3);
        sViewsWithIds.put(R.id.ivyNoLessonTip, 4);
        sViewsWithIds.put(R.id.rvLessons, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.vParentSchool, 8);
        sViewsWithIds.put(R.id.cgvGuide, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLandscapeLineSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root at 0, the include at 1 and the ids at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLandscapeLineSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is vHomework, which
        // onFieldChange handles. Slot 6 goes to ivBack.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.widget.CourseGuideView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) null // not attached
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[7]
            , (com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) bindings[1]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[8]
            );
        // A root that is not a ConstraintLayout throws ClassCastException here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, flag 1 for full invalidation, which replaces any pending 0x1 rather
                // than adding to it.
                mDirtyFlags = 0x2L;
        }
            // Invalidating the child as well makes a full pass refresh the included layout too.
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
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are 0.
        if (vHomework.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that the included layout observes under the same lifecycle as
        // this binding.
        vHomework.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, vHomework, is handled, and any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVHomework((com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVHomework(com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding VHomework, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the child as a whole, sets flag 0. A change to a single
            // field id returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true reports the change as handled, so a pass is requested for this
                // binding.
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
        // Runs the included layout's pending bindings inside this pass, after this binding's flags
        // have been cleared.
        executeBindingsOn(vHomework);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vHomework
        flag 1 (0x2L): null
    flag mapping end*/
}
