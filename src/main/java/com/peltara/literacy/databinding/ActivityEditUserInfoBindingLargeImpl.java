/*
 * Fills ActivityEditUserInfoBinding from a layout variant that has no flBabyPicContent or
 * llBabyNick view, passing null for those two fields. Its id table, slot count and argument
 * positions differ from ActivityEditUserInfoBindingImpl. The tagging, dirty-flag handling and
 * empty binding pass work the same way.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ActivityEditUserInfoBindingLargeImpl extends ActivityEditUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 cover the fourteen views this layout names. flBabyPic takes slot 1 here,
        // the slot that flBabyPicContent uses in ActivityEditUserInfoBindingImpl.
        sViewsWithIds.put(R.id.flBabyPic, 1);
        sViewsWithIds.put(R.id.ivBabyAvatar, 2);
        sViewsWithIds.put(R.id.ivyBabyNick, 3);
        sViewsWithIds.put(R.id.ivyBabyBirthday, 4);
        sViewsWithIds.put(R.id.tvBabyBirthday, 5);
        sViewsWithIds.put(R.id.ivBoyBackground, 6);
        sViewsWithIds.put(R.id.ivyBoy, 7);
        sViewsWithIds.put(R.id.tvBoy, 8);
        sViewsWithIds.put(R.id.ivGirlBackground, 9);
        sViewsWithIds.put(R.id.ivyGirl, 10);
        sViewsWithIds.put(R.id.tvGirl, 11);
        sViewsWithIds.put(R.id.ivyStore, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.tvSkill, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEditUserInfoBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the top view plus fourteen ids, the highest of which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserInfoBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions still follow the base constructor. The second and twelfth view arguments are
        // null because this layout lacks those views. bindings[13] becomes ivBack through
        // R.id.ivBack.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , null
            // flBabyPicContent is not part of this layout
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[12]
            , null
            // llBabyNick is not part of this layout
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[14]
            );
        // The top view in slot 0 is a FrameLayout held only here, not in the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout's tag before setRootTag records this binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the library run a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier flag value, including the all-ones start, is replaced by 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has taken the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so any id is accepted and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no id matches and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets in one locked step. A later invalidateAll sets the flag again and
        // requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
