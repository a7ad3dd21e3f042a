/*
 * Holds six final view handles of activity_pwd_modify: a gradient next button, a countdown view, a
 * code field, a clearable password field, a back ImageView and a title text view. The static
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.activity_pwd_modify, and
 * the bind overloads wrap a view that already exists. The shorter overloads forward
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to the
 * protected constructor in parameter order.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.countdown.simple.CountDownView;
import com.peltara.library.uilibs.widget.editText.ClearEditText;
import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityPwdModifyBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView btnNext;

  @NonNull
  public final CountDownView btnSendAgain;

  @NonNull
  public final IvyFontEditText etCode;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IvyCustomFontTextView tvContentTitle;

  /**
   * The six views are assigned in parameter order and never change afterwards; _localFieldCount
   * tells the base class how many observed fields to allocate.
   */
  protected ActivityPwdModifyBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView btnNext, CountDownView btnSendAgain, IvyFontEditText etCode, ClearEditText etPassword, ImageView ivBack, IvyCustomFontTextView tvContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSendAgain = btnSendAgain;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.tvContentTitle = tvContentTitle;
  }

  @NonNull
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPwdModifyBinding>inflateInternal(inflater, R.layout.activity_pwd_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root stands alone.
    return ViewDataBinding.<ActivityPwdModifyBinding>inflateInternal(inflater, R.layout.activity_pwd_modify, null, false, component);
  }

  public static ActivityPwdModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPwdModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding registered for view under R.layout.activity_pwd_modify and casts it to
    // this type.
    return (ActivityPwdModifyBinding)bind(component, view, R.layout.activity_pwd_modify);
  }
}
