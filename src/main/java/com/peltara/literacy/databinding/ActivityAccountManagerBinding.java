/*
 * Binding class for the account-manager layout. It holds the back-button view and three bindable
 * variables: the user info bean, the page's presenter and a default area code. Their setters are
 * abstract and implemented by ActivityAccountManagerBindingImpl. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the activity_account_manager layout, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;
import com.peltara.literacy.entity.user.WeixinUserInfoBean;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @Bindable
  protected WeixinUserInfoBean mWeixinUserInfoBean;

  @Bindable
  protected com.peltara.literacy.setting.AccountManagerActivity.Presenter mPresenter;

  @Bindable
  protected String mDefAreaCode;

  /**
   * _localFieldCount is the number of observable fields the binding watches; ivBack is passed in
   * by the subclass from its view array.
   */
  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  public abstract void setWeixinUserInfoBean(@Nullable WeixinUserInfoBean weixinUserInfoBean);

  @Nullable
  public WeixinUserInfoBean getWeixinUserInfoBean() {
    return mWeixinUserInfoBean;
  }

  public abstract void setPresenter(@Nullable com.peltara.literacy.setting.AccountManagerActivity.Presenter presenter);

  @Nullable
  public com.peltara.literacy.setting.AccountManagerActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setDefAreaCode(@Nullable String defAreaCode);

  @Nullable
  public String getDefAreaCode() {
    return mDefAreaCode;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through: with true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
  }

  /**
   * For a view already inflated from activity_account_manager, such as an activity's content; bind
   * checks the view against that layout id.
   */
  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
  }
}
