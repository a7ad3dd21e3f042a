/*
 * Concrete binding for header_lesson. The public constructor maps the root into a 25-slot array,
 * with slot 0 for the root LinearLayout and slots 1 to 24 for the ids listed in the static block.
 * The private constructor casts each slot into the parent's alphabetical parameter order. No
 * variables, includes or observed fields exist, so the remaining methods only manage one dirty
 * flag that marks a rebind as requested and is cleared when bindings execute.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class HeaderLessonBindingImpl extends HeaderLessonBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled in layout order, which sets the slot numbers; for example R.id.cv_countdown_btn maps
     * to slot 13 and reaches the parent as cvCountdownBtn.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vGradientTop, 1);
        sViewsWithIds.put(R.id.ivLessonCover, 2);
        sViewsWithIds.put(R.id.courseSellInfo, 3);
        sViewsWithIds.put(R.id.activity_content, 4);
        sViewsWithIds.put(R.id.ll_activity_background, 5);
        sViewsWithIds.put(R.id.course_disaccount, 6);
        sViewsWithIds.put(R.id.ll_activities_header, 7);
        sViewsWithIds.put(R.id.course_discount_label, 8);
        sViewsWithIds.put(R.id.ll_activities_content, 9);
        sViewsWithIds.put(R.id.course_original_price, 10);
        sViewsWithIds.put(R.id.remain_amount, 11);
        sViewsWithIds.put(R.id.tv_countview_background, 12);
        sViewsWithIds.put(R.id.cv_countdown_btn, 13);
        sViewsWithIds.put(R.id.tvLessonContentTitle, 14);
        sViewsWithIds.put(R.id.tvLessonContentInfo, 15);
        sViewsWithIds.put(R.id.ll_coupon_entrance, 16);
        sViewsWithIds.put(R.id.rv_coupon_entrance, 17);
        sViewsWithIds.put(R.id.iv_coupon_more, 18);
        sViewsWithIds.put(R.id.ll_group_list, 19);
        sViewsWithIds.put(R.id.rv_group_list, 20);
        sViewsWithIds.put(R.id.ll_group_shopping, 21);
        sViewsWithIds.put(R.id.group_shopping_list_amount, 22);
        sViewsWithIds.put(R.id.tv_group_shopping_list, 23);
        sViewsWithIds.put(R.id.tv_group_rule, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one slot for the root plus the twenty-four ids above, so the highest slot, 24,
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HeaderLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The slot order differs from the parent's parameter order;
        // for example bindings[4] comes first, as activityContent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.GradientTextView) bindings[3]
            , (com.peltara.library.uilibs.widget.countdown.third.CustomCountView) bindings[13]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[20]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[24]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[23]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[15]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        // The root's tag is cleared after mapping, then setRootTag stores this binding on the root
        // so it can be looked up from the view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, 0x1; requestRebind then schedules executeBindings.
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
        // There are zero local fields, so no field change is ever handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, which makes hasPendingBindings false
        // afterwards; no view is updated here.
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
