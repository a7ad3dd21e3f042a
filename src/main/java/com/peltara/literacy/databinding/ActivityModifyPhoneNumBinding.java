/*
 * Declares the typed view fields and entry points for the activity_modify_phone_num layout. Nine
 * child views, among them a back icon, two edit texts, a LinearLayout row and several text views,
 * are stored as final public fields by the protected constructor. Concrete subclasses call that
 * constructor once with views they have already located. The static inflate and bind overloads all
 * route to ViewDataBinding with that layout id, filling in DataBindingUtil's default component
 * when the caller gives none.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.editText.ClearEditText;
import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityModifyPhoneNumBinding extends ViewDataBinding {
  /**
   * Every field is final and NonNull, so a subclass must supply a view for each, and none can be
   * replaced later.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IvyGradientTextView mBtnComplete;

  @NonNull
  public final IvyCustomFontTextView mBtnGetVerificationCode;

  @NonNull
  public final ClearEditText mEtInputPhoneNum;

  @NonNull
  public final IvyFontEditText mEtInputVerificationCode;

  @NonNull
  public final LinearLayout mLlChooseAreaCode;

  @NonNull
  public final IvyCustomFontTextView mTvCurrentPhoneNum;

  @NonNull
  public final IvyCustomFontTextView mTvToAreaCodePageNew;

  @NonNull
  public final IvyCustomFontTextView mTvToAreaCodePageOld;

  /**
   * Parameter order is the contract with subclasses. Several parameters are IvyCustomFontTextView,
   * so swapping two of them at a call site would compile yet wire mTvCurrentPhoneNum or one of the
   * area-code views to the wrong view.
   */
  protected ActivityModifyPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, IvyGradientTextView mBtnComplete, IvyCustomFontTextView mBtnGetVerificationCode, ClearEditText mEtInputPhoneNum, IvyFontEditText mEtInputVerificationCode, LinearLayout mLlChooseAreaCode, IvyCustomFontTextView mTvCurrentPhoneNum, IvyCustomFontTextView mTvToAreaCodePageNew, IvyCustomFontTextView mTvToAreaCodePageOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mBtnComplete = mBtnComplete;
    this.mBtnGetVerificationCode = mBtnGetVerificationCode;
    this.mEtInputPhoneNum = mEtInputPhoneNum;
    this.mEtInputVerificationCode = mEtInputVerificationCode;
    this.mLlChooseAreaCode = mLlChooseAreaCode;
    this.mTvCurrentPhoneNum = mTvCurrentPhoneNum;
    this.mTvToAreaCodePageNew = mTvToAreaCodePageNew;
    this.mTvToAreaCodePageOld = mTvToAreaCodePageOld;
  }

  @NonNull
  public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true with a non-null root adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPhoneNumBinding>inflateInternal(inflater, R.layout.activity_modify_phone_num, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root stands alone.
    return ViewDataBinding.<ActivityModifyPhoneNumBinding>inflateInternal(inflater, R.layout.activity_modify_phone_num, null, false, component);
  }

  public static ActivityModifyPhoneNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPhoneNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder build the matching concrete binding; the cast assumes view
    // came from this layout.
    return (ActivityModifyPhoneNumBinding)bind(component, view, R.layout.activity_modify_phone_num);
  }
}
