/*
 * A second concrete binding for eng_list1, identical in structure to EngList1BindingImpl: it has
 * the same 31-entry id table, the same slot-to-parameter casts and the same dirty-flag cycle. The
 * binding library decides which of the two classes to construct for an inflated view. Code that
 * reads the public fields of EngList1Binding works the same with either. Any change to the slot
 * table or constructor here has to match the layout's views exactly as it does in the other class.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class EngList1BindingLargeImpl extends EngList1Binding {

    /**
     * Null, meaning mapBindings creates no nested layout bindings for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table with slot 0 reserved for the root, so ids occupy slots 1 to 31 and
        // mapBindings is given 32 as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvBackground, 1);
        sViewsWithIds.put(R.id.rvTopics, 2);
        sViewsWithIds.put(R.id.flMore, 3);
        sViewsWithIds.put(R.id.flLevelChooser, 4);
        sViewsWithIds.put(R.id.ivyLevel, 5);
        sViewsWithIds.put(R.id.tvCurrentLevelTittle, 6);
        sViewsWithIds.put(R.id.ivyAddTeacher, 7);
        sViewsWithIds.put(R.id.tvAddTeacherTip, 8);
        sViewsWithIds.put(R.id.rlAddTeacher, 9);
        sViewsWithIds.put(R.id.ivyAddTeacherBtn, 10);
        sViewsWithIds.put(R.id.ivyTimeout, 11);
        sViewsWithIds.put(R.id.tvTimeoutTip, 12);
        sViewsWithIds.put(R.id.rlTimeout, 13);
        sViewsWithIds.put(R.id.ivyTimeoutBtn, 14);
        sViewsWithIds.put(R.id.llPurchase, 15);
        sViewsWithIds.put(R.id.flAddTeacher, 16);
        sViewsWithIds.put(R.id.ivSysTeacherTip, 17);
        sViewsWithIds.put(R.id.flPurchase, 18);
        sViewsWithIds.put(R.id.ivSysActivityTip, 19);
        sViewsWithIds.put(R.id.tvPurchase, 20);
        sViewsWithIds.put(R.id.llSysActivity, 21);
        sViewsWithIds.put(R.id.rvActivities, 22);
        sViewsWithIds.put(R.id.ivDailyPunch, 23);
        sViewsWithIds.put(R.id.ivBack, 24);
        sViewsWithIds.put(R.id.vTopicBackground, 25);
        sViewsWithIds.put(R.id.ivCloseTopic, 26);
        sViewsWithIds.put(R.id.rvTopicsList, 27);
        sViewsWithIds.put(R.id.rlTopicChooser, 28);
        sViewsWithIds.put(R.id.ivyTopicChooser, 29);
        sViewsWithIds.put(R.id.tvCurrentTopicTitle, 30);
        sViewsWithIds.put(R.id.ivFoldTopicTip, 31);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * mapBindings fills the 32-entry array by matching view ids in the tree against sViewsWithIds;
     * the root goes into slot 0.
     */
    public EngList1BindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private EngList1BindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass parameter order. For example, rvBackground comes from slot 1
        // but is the 23rd view argument, because the parameters follow field order, not layout
        // order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[5]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[28]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[22]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[30]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[20]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            , (android.view.View) bindings[25]
            );
        // The root FrameLayout sits in slot 0 and has no id entry in the table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the lookup tag from the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that later lookups from that view find this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so setting and clearing the flags cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass is scheduled rather than run now, so repeated invalidations before it runs lead
        // to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean invalidateAll has run since the last pass; after executeBindings
            // they are 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled here; the result is true regardless of variableId, and nothing
        // is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock makes copy-and-clear a single step, so a later invalidateAll is never wiped by
        // this pass; with no binding expressions, nothing is written to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
