/*
 * Binds one landscape screen's layout to fixed view references and binds no data to those views.
 * The static table gives each view id a slot from 1 to 36. The public constructor has mapBindings
 * walk the inflated tree and fill a 37-slot array, with slot 0 holding the root. The private
 * constructor casts each slot and passes it to ActivityLandscapeLineBinding in that constructor's
 * parameter order, then clears the root's tag, records this binding on the root and marks itself
 * dirty. The remaining methods only track whether a pass is pending, because executeBindings has
 * no values to push into the views.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityLandscapeLineBindingLargeImpl extends ActivityLandscapeLineBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and every slot is filled
     * either from the id table below or by the root itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each key is a view id and each value is that view's slot in the bindings array, so a
        // view whose id is absent here is never captured. Every slot must stay below 37, the array
        // size handed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvBackground, 1);
        sViewsWithIds.put(R.id.rvTopics, 2);
        sViewsWithIds.put(R.id.llTopRight, 3);
        sViewsWithIds.put(R.id.ivActivity, 4);
        sViewsWithIds.put(R.id.ivCourseIntro, 5);
        // Slot 6 feeds the ImageView argument in the super call, so the key and slot must stay
        // matched.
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

    public ActivityLandscapeLineBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 37 is the largest slot, 36 for cgvGuide, plus one, because slot 0 holds the
        // root view rather than an id from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real class of that view in the layout, or the ClassCastException
     * surfaces while the screen is being built. Arguments follow the superclass parameter order,
     * not slot order, so bindings[36] comes first and bindings[0] sits among them. The 0 means no
     * observable local fields are watched.
     */
    private ActivityLandscapeLineBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag that marked this view for mapBindings, leaving the view's tag free once
        // the slots are filled.
        this.root.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(root)
        // later finds it.
        setRootTag(root);
        // This call must come last: it sets the dirty flag and schedules the first pass only after
        // every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag this binding defines, and assigning it replaces
                // the all-ones starting value instead of adding to it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several calls
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This holds from construction until executeBindings clears the flags, and it holds again
        // after each later invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every variable id, known or not, is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the same lock that invalidateAll takes. No view is updated, so a
        // pass only resets the pending state.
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
