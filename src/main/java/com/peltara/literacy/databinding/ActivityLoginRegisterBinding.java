/*
 * Declares the typed view fields of the login and registration layout and the static entry points
 * that inflate that layout or attach to a view already inflated. Subclasses map the view tree and
 * call the protected constructor, which stores each view once in a public final field; callers
 * then read those fields directly. Every inflate and bind overload ends in a library call with
 * R.layout.activity_login_register, using either an explicit binding component or the default one
 * from DataBindingUtil.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor and never reassigned. The NonNull marks depend on
   * the subclass's id table finding each view.
   */
  @NonNull
  public final IvyCustomFontTextView btnForgetPwd;

  @NonNull
  public final IvyGradientTextView btnNext;

  @NonNull
  public final IvyCustomFontTextView btnPasswordLogin;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llQuickLogin;

  @NonNull
  public final IvyCustomFontTextView tvAreaCode;

  @NonNull
  public final IvyCustomFontTextView tvLoginTitle;

  @NonNull
  public final LinearLayout vAreaCode;

  @NonNull
  public final LinearLayout vPassword;

  @NonNull
  public final IvyGradientLinearLayout vPhone;

  protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyCustomFontTextView btnForgetPwd, IvyGradientTextView btnNext,
      IvyCustomFontTextView btnPasswordLogin, ClearEditText etPassword, ClearEditText etPhone,
      ImageView ivBack, ImageView ivWechatLogin, LinearLayout llQuickLogin,
      IvyCustomFontTextView tvAreaCode, IvyCustomFontTextView tvLoginTitle, LinearLayout vAreaCode,
      LinearLayout vPassword, IvyGradientLinearLayout vPhone) {
    // The local field count tells the base class how many observable fields it must track; both
    // subclasses in this document pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgetPwd = btnForgetPwd;
    this.btnNext = btnNext;
    this.btnPasswordLogin = btnPasswordLogin;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivWechatLogin = ivWechatLogin;
    this.llQuickLogin = llQuickLogin;
    this.tvAreaCode = tvAreaCode;
    this.tvLoginTitle = tvLoginTitle;
    this.vAreaCode = vAreaCode;
    this.vPassword = vPassword;
    this.vPhone = vPhone;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default component, which is null unless one was registered
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same delegation, for the overload that can place the layout into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root when attachToRoot is true; otherwise root only supplies layout
    // params. The call returns the binding the library creates for this layout.
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view tree.
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, component);
  }

  public static ActivityLoginRegisterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being R.layout.activity_login_register, the id handed
    // to the lookup.
    return (ActivityLoginRegisterBinding)bind(component, view, R.layout.activity_login_register);
  }
}
