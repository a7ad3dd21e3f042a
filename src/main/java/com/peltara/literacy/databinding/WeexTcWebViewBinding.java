/*
 * Binding for the weex_tc_web_view layout that exposes no view fields, only what ViewDataBinding
 * itself offers, such as the root view. Its inflate overloads create the layout's tree, and bind
 * wraps an existing one. The variants without a component pass DataBindingUtil's default component
 * to the deprecated variants, which call the shared helpers with R.layout.weex_tc_web_view.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class WeexTcWebViewBinding extends ViewDataBinding {
  /**
   * The base constructor needs only the component, the root and the count of observed fields; no
   * views are kept here.
   */
  protected WeexTcWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WeexTcWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeexTcWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeexTcWebViewBinding>inflateInternal(inflater, R.layout.weex_tc_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static WeexTcWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeexTcWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WeexTcWebViewBinding>inflateInternal(inflater, R.layout.weex_tc_web_view, null, false, component);
  }

  public static WeexTcWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeexTcWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the helper's base-typed result.
    return (WeexTcWebViewBinding)bind(component, view, R.layout.weex_tc_web_view);
  }
}
