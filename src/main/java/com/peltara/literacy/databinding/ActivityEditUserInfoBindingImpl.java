/*
 * Fills every ActivityEditUserInfoBinding field, including flBabyPicContent and llBabyNick, from
 * an inflated activity_edit_user_info tree. The constructor maps ids to array slots, passes the
 * views up by position, tags the top FrameLayout with this binding and schedules a first pass.
 * From then on the dirty flag drives hasPendingBindings and executeBindings. No variables or
 * observable fields exist, so a pass only resets the flag.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityEditUserInfoBindingImpl extends ActivityEditUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from those in ActivityEditUserInfoBindingLargeImpl, so each class
        // keeps its own table. For example, flBabyPic is slot 2 here but slot 1 there.
        sViewsWithIds.put(R.id.flBabyPicContent, 1);
        sViewsWithIds.put(R.id.flBabyPic, 2);
        sViewsWithIds.put(R.id.ivBabyAvatar, 3);
        sViewsWithIds.put(R.id.llBabyNick, 4);
        sViewsWithIds.put(R.id.ivyBabyNick, 5);
        sViewsWithIds.put(R.id.ivyBabyBirthday, 6);
        sViewsWithIds.put(R.id.tvBabyBirthday, 7);
        sViewsWithIds.put(R.id.ivyBoy, 8);
        sViewsWithIds.put(R.id.ivBoyBackground, 9);
        sViewsWithIds.put(R.id.tvBoy, 10);
        sViewsWithIds.put(R.id.ivyGirl, 11);
        sViewsWithIds.put(R.id.ivGirlBackground, 12);
        sViewsWithIds.put(R.id.tvGirl, 13);
        sViewsWithIds.put(R.id.ivyStore, 14);
        sViewsWithIds.put(R.id.ivBack, 15);
        sViewsWithIds.put(R.id.tvSkill, 16);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEditUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the top view at 0 plus the sixteen ids above, the highest of which is
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the table: R.id.ivBack
        // maps to 15, so bindings[15] becomes ivBack.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[12]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[16]
            );
        // Slot 0 holds the top view, a FrameLayout that the base class has no field for.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's tag on the top view before setRootTag stores this binding in its
        // place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the library schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than combines, so the all-ones starting value becomes 1 after
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids belong to this layout; any id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so the switch has no cases and the method
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flag under the lock. With no expressions, there is nothing further
        // to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
