/*
 * Binds the login and registration layout using the same id-to-slot table, slot count and
 * constructor order as ActivityLoginRegisterBindingImpl, so both classes fill identical fields of
 * ActivityLoginRegisterBinding. mapBindings finds the views once and hands them to the parent;
 * nothing is bound afterwards because the layout has no variables or includes. A single dirty bit,
 * guarded by synchronized blocks on this instance, is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityLoginRegisterBindingLargeImpl extends ActivityLoginRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags to resolve.
        sIncludes = null;
        // Slot numbers must stay in step with the casts in the private constructor. For instance,
        // etPhone is slot 6, and the constructor reads bindings[6] as the fifth view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLoginTitle, 1);
        sViewsWithIds.put(R.id.btnPasswordLogin, 2);
        sViewsWithIds.put(R.id.vPhone, 3);
        sViewsWithIds.put(R.id.vAreaCode, 4);
        sViewsWithIds.put(R.id.tvAreaCode, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.vPassword, 7);
        sViewsWithIds.put(R.id.etPassword, 8);
        sViewsWithIds.put(R.id.btnForgetPwd, 9);
        sViewsWithIds.put(R.id.btnNext, 10);
        sViewsWithIds.put(R.id.ll_quick_login, 11);
        sViewsWithIds.put(R.id.iv_wechat_login, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLoginRegisterBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 14 covers slot 0 for the root and slots 1 to 13 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginRegisterBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Following the table, the ImageView in slot 13 becomes ivBack
        // and the one in slot 12 becomes ivWechatLogin.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2]
            , (com.peltara.library.uilibs.widget.editText.ClearEditText) bindings[8]
            , (com.peltara.library.uilibs.widget.editText.ClearEditText) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[3]
            );
        // The root FrameLayout comes from slot 0 and has no public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and requests a pass, so hasPendingBindings reports true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 instead of ORing it in gives the same result here, because 0x1 is
                // the only bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean that the first rebind, or a forced one, has not run yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every notification is ignored with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock pairs with the locked write in invalidateAll. A request made
        // after this point sets the bit again and schedules its own pass.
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
