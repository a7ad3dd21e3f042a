/*
 * Supplies the concrete binding for activity_landscape_line by locating its 37 views and passing
 * them to ActivityLandscapeLineBinding's constructor. A static table assigns each view id a slot,
 * mapBindings fills an array of that size from the root, and the private constructor casts each
 * slot to its field type. The layout binds no data, so the dirty-flag methods only set, report and
 * clear one bit, and executeBindings changes no view.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityLandscapeLineBindingImpl extends ActivityLandscapeLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only resolves the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root ConstraintLayout, so ids run from 1 to 36.
        sViewsWithIds.put(R.id.rvBackground, 1);
        sViewsWithIds.put(R.id.rvTopics, 2);
        sViewsWithIds.put(R.id.llTopRight, 3);
        sViewsWithIds.put(R.id.ivActivity, 4);
        sViewsWithIds.put(R.id.ivCourseIntro, 5);
        sViewsWithIds.put(R.id.ivMore, 6);
        sViewsWithIds.put(R.id.ivyAddTeacher, 7);
        sViewsWithIds.put(R.id.tvAddTeacherTip, 8);
        sViewsWithIds.put(R.id.rlAddTeacher, 9);
        sViewsWithIds.put(R.id.ivyAddTeacherBtn, 10);
        sViewsWithIds.put(R.id.ivyTimeout, 11);
        sViewsWithIds.put(R.id.tvTimeoutTip, 12);
        sViewsWithIds.put(R.id.ivyTimeoutTipContent, 13);
        sViewsWithIds.put(R.id.rlTimeout, 14);
        sViewsWithIds.put(R.id.ivyTimeoutBtn, 15);
        sViewsWithIds.put(R.id.llPurchase, 16);
        sViewsWithIds.put(R.id.flAddTeacher, 17);
        sViewsWithIds.put(R.id.tvSysTeacherTip, 18);
        sViewsWithIds.put(R.id.flPurchase, 19);
        sViewsWithIds.put(R.id.ivPurchase, 20);
        sViewsWithIds.put(R.id.tvPurchase, 21);
        sViewsWithIds.put(R.id.tvSysActivityTip, 22);
        sViewsWithIds.put(R.id.llSysActivity, 23);
        sViewsWithIds.put(R.id.rvActivities, 24);
        sViewsWithIds.put(R.id.ivDailyPunch, 25);
        sViewsWithIds.put(R.id.ivBack, 26);
        sViewsWithIds.put(R.id.clTopicsNavigation, 27);
        sViewsWithIds.put(R.id.gvTopicsNavigationBg, 28);
        sViewsWithIds.put(R.id.rvTopicsNavigation, 29);
        sViewsWithIds.put(R.id.flTopicsNavigationLeft, 30);
        sViewsWithIds.put(R.id.flTopicsNavigationRight, 31);
        sViewsWithIds.put(R.id.llTopicsNavigationMiddleLine, 32);
        sViewsWithIds.put(R.id.llTopicsNavigationBottom, 33);
        sViewsWithIds.put(R.id.ivTopicsNavigationIcon, 34);
        sViewsWithIds.put(R.id.tvCurrentTopicTitle, 35);
        sViewsWithIds.put(R.id.cgvGuide, 36);
    }

    public ActivityLandscapeLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 37 is the highest slot, 36 for cgvGuide, plus one. Adding an id to the
        // table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityLandscapeLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass parameter order, not slot order: cgvGuide comes first
        // from slot 36, and the root field takes slot 0.
        super(bindingComponent, root, 0
            , (com.peltara.literacy.widget.CourseGuideView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[30]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[31]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[25]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[15]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[24]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[29]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[22]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[18]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            );
        // this.root is the ConstraintLayout field filled from slot 0, while setRootTag below takes
        // the constructor's View parameter; both name the same top view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag mapped, so any pending work is recorded as 0x1L.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction or invalidateAll until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id, stores nothing and returns true, since there is no variable to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 under the lock so that a concurrent invalidateAll is not lost.
            // The snapshot is not read after this.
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
