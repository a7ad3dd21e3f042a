/*
 * Binds the account manager screen's views to three variables: a WeixinUserInfoBean that supplies
 * the phone number and nickname texts, a Presenter whose toModifyPhoneNumPage handles clicks on
 * one row, and a defAreaCode string shown as text. Each setter stores its value, sets one bit in
 * mDirtyFlags and calls requestRebind. executeBindings later takes the bits and clears them under
 * the lock, then refreshes only the views whose bits are set; 0x8 stands for a full refresh. The
 * constructor maps the inflated tree into a six-slot array, keeps the five views that have no
 * public field, and calls invalidateAll so the first pass fills everything.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class ActivityAccountManagerBindingLargeImpl extends ActivityAccountManagerBinding  {

    /**
     * No included layouts are used, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivBack needs an id lookup; it gets slot 5, after slots 0 to 4 for the other bound
        // views, and is passed on to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView mboundView2;
    @NonNull
    private final com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView mboundView3;
    @NonNull
    private final com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView mboundView4;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mPresenterToModifyPhoneNumPageAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ActivityAccountManagerBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slots 0 to 4 for the views kept below and slot 5 for ivBack;
        // mapBindings fills the array from root, and the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManagerBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are observed, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in its field; later code reaches the
        // view only through the field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Marks the root so the binding can later be looked up from the root view.
        setRootTag(root);
        // Must come after every field is assigned: it sets the full-refresh bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, but 0x8 alone matches every mask in
                // executeBindings (0x9, 0xa, 0xc), so any single bits it overwrites are still
                // covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the bits; for
            // example, after setPresenter alone the value is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by BR id to the typed setter. A value of the wrong type fails with
        // ClassCastException in the cast, and an unknown id returns false with nothing stored.
        boolean variableSet = true;
        if (BR.weixinUserInfoBean == variableId) {
            setWeixinUserInfoBean((com.peltara.literacy.entity.user.WeixinUserInfoBean) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.peltara.literacy.setting.AccountManagerActivity.Presenter) variable);
        }
        else if (BR.defAreaCode == variableId) {
            setDefAreaCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeixinUserInfoBean(@Nullable com.peltara.literacy.entity.user.WeixinUserInfoBean WeixinUserInfoBean) {
        this.mWeixinUserInfoBean = WeixinUserInfoBean;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute both the phone number text and the nickname
            // text.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn the variable changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.weixinUserInfoBean);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.peltara.literacy.setting.AccountManagerActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 selects only the click-listener step in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    public void setDefAreaCode(@Nullable java.lang.String DefAreaCode) {
        this.mDefAreaCode = DefAreaCode;
        synchronized(this) {
            // Bit 0x4 selects only the area-code text step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.defAreaCode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change ever arrives here, so the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed inside the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weixinUserInfoBeanPhoneNum = null;
        // Each variable is read once into a local, so the whole pass works from one set of values.
        com.peltara.literacy.entity.user.WeixinUserInfoBean weixinUserInfoBean = mWeixinUserInfoBean;
        java.lang.String weixinUserInfoBeanMemberWxNickName = null;
        android.view.View.OnClickListener presenterToModifyPhoneNumPageAndroidViewViewOnClickListener = null;
        com.peltara.literacy.setting.AccountManagerActivity.Presenter presenter = mPresenter;
        java.lang.String defAreaCode = mDefAreaCode;

        // 0x9 is the bean bit 0x1 plus the full-refresh bit 0x8. With a null bean both texts stay
        // null and are still passed to setText below.
        if ((dirtyFlags & 0x9L) != 0) {



                if (weixinUserInfoBean != null) {
                    // read weixinUserInfoBean.phone_num
                    weixinUserInfoBeanPhoneNum = weixinUserInfoBean.getPhone_num();
                    // read weixinUserInfoBean.member_wx_nick_name
                    weixinUserInfoBeanMemberWxNickName = weixinUserInfoBean.getMember_wx_nick_name();
                }
        }
        // 0xa is the presenter bit 0x2 plus 0x8. The listener object is created once and reused,
        // with setValue swapping in the presenter; a null presenter leaves the local null, which
        // removes the click listener below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (presenter != null) {
                    // read presenter::toModifyPhoneNumPage
                    presenterToModifyPhoneNumPageAndroidViewViewOnClickListener = (((mPresenterToModifyPhoneNumPageAndroidViewViewOnClickListener == null) ? (mPresenterToModifyPhoneNumPageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterToModifyPhoneNumPageAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // 0xc is the area-code bit 0x4 plus 0x8; the string is used as it is, so nothing is
        // derived here.
        if ((dirtyFlags & 0xcL) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(presenterToModifyPhoneNumPageAndroidViewViewOnClickListener);
        }
        // After only setDefAreaCode the bits are 0x4. 0x4 & 0xc is nonzero, but 0x4 & 0x9 and 0x4
        // & 0xa are zero, so only mboundView2's text is set.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, defAreaCode);
        }
        // Both texts share the bean's bit, so changing the bean always refreshes the phone number
        // and the nickname together.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, weixinUserInfoBeanPhoneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weixinUserInfoBeanMemberWxNickName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to; each rebind with a presenter replaces it
         * through setValue.
         */
        private com.peltara.literacy.setting.AccountManagerActivity.Presenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so one expression installs
         * either this listener or no listener.
         */
        public OnClickListenerImpl setValue(com.peltara.literacy.setting.AccountManagerActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's toModifyPhoneNumPage.
            this.value.toModifyPhoneNumPage(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weixinUserInfoBean
        flag 1 (0x2L): presenter
        flag 2 (0x4L): defAreaCode
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
