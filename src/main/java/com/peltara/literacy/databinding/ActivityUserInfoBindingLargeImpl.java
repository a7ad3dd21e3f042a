/*
 * Holds the same view wiring as ActivityUserInfoBindingImpl for the activity_user_info layout,
 * extending the same abstract ActivityUserInfoBinding. The static block maps twelve resource ids
 * to array slots 1 to 12, and mapBindings fills a 13-slot array from the inflated tree. The
 * constructor hands those views to the base class, keeps the root LinearLayout from slot 0, and
 * tags the root with this binding. It then calls invalidateAll to mark everything dirty and
 * request a first rebind. executeBindings and hasPendingBindings read and reset the same
 * synchronized flag word.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityUserInfoBindingLargeImpl extends ActivityUserInfoBinding  {

    /**
     * Null because no included layouts exist, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must agree with the casts in the private constructor. Shifting one
        // without the other would pass the wrong view, or throw when its class does not match.
        sViewsWithIds.put(R.id.flBabyEdit, 1);
        sViewsWithIds.put(R.id.ivBabyAvatar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivHeaderPic, 4);
        sViewsWithIds.put(R.id.ivHeaderPicEdit, 5);
        sViewsWithIds.put(R.id.llUserIdentity, 6);
        sViewsWithIds.put(R.id.llUserName, 7);
        sViewsWithIds.put(R.id.tvBabyBirthday, 8);
        sViewsWithIds.put(R.id.tvBabyGender, 9);
        sViewsWithIds.put(R.id.tvBabyName, 10);
        sViewsWithIds.put(R.id.tvUserIdentity, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 covers index 0 for the root and indices 1 through 12 for the ids put
        // into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, which matches the empty switch in onFieldChange.
        // Each cast assumes the layout declares that exact view class at that id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout marker tag once mapping has consumed it. setRootTag on the
        // next line then attaches this binding to the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all assignments because the rebind it schedules reads this object's state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 (0x1L) exists in the mapping, so setting it alone marks the whole
                // binding dirty. This overwrites the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll has run since the last executeBindings. The
            // lock keeps the check in step with those writers.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap to 0 happens inside the lock, so a concurrent invalidateAll either lands before
        // it and is consumed here, or lands after it and stays pending for the next pass.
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
    //end
}
