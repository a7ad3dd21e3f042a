/*
 * Binds a landscape lesson-list screen whose layout nests one included homework-entrance layout.
 * The constructor finds every view in one pass through mapBindings, hands them to the superclass,
 * and then marks the binding dirty. Invalidation, pending-binding checks, the lifecycle owner and
 * binding execution are each forwarded to the included binding, which is the only observed field.
 * The dirty-flag word is read and written only under the instance lock.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityLandscapeLineSecondBindingLargeImpl extends ActivityLandscapeLineSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is the included layout, and 2 to 9 are the id-bearing views
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Records that the root (index 0) includes layout_homework_entrance, whose binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_homework_entrance"},
            new int[] {1},
            new int[] {R.layout.layout_homework_entrance});
        // Maps view ids to slots. A superclass argument that reads bindings[n] gets the view whose
        // id maps to n here, so a slot number cannot change here without the constructor's casts
        // changing too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvBackground, 2);
        sViewsWithIds.put(R.id.flNoLessonTip, 3);
        sViewsWithIds.put(R.id.ivyNoLessonTip, 4);
        sViewsWithIds.put(R.id.rvLessons, 5);
        sViewsWithIds.put(R.id.titleBarBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.vParentSchool, 8);
        sViewsWithIds.put(R.id.cgvGuide, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLandscapeLineSecondBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-element array using the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLandscapeLineSecondBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; it matches the single included binding,
        // which onFieldChange handles as local field 0. The ImageView argument is passed as null,
        // so that superclass field holds null in this binding.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.widget.CourseGuideView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) null
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[7]
            , (com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) bindings[1]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2). Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation so the included layout also rebinds.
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
        // Pending work in the included binding also counts as pending here.
        if (vHomework.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, stores nothing and always returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle owner.
        vHomework.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVHomework((com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVHomework(com.peltara.literacy.databinding.LayoutHomeworkEntranceBinding VHomework, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 marks the included binding as changed. Returning true tells the
                        // base class that the change matters.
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
            // Reads and clears the flags in one locked step, so a change that arrives during
            // binding sets fresh bits that this pass does not wipe out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings, which is the only work this method does.
        executeBindingsOn(vHomework);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): vHomework
        flag 1 (0x2L): null
    flag mapping end*/
}
