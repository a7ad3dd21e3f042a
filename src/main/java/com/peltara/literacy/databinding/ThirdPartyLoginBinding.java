/*
 * Supplies the binding type for the third_party_login layout, which exposes no child views, and
 * the static factories that create it. Inflation and binding both go through ViewDataBinding with
 * R.layout.third_party_login. The overloads without a component argument forward to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(). The object returned is the generated subclass,
 * which calls the protected constructor.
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

public abstract class ThirdPartyLoginBinding extends ViewDataBinding {
  protected ThirdPartyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Stores the root and field count in ViewDataBinding; there are no child view fields to set.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // LayoutInflater still uses root to build layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThirdPartyLoginBinding>inflateInternal(inflater, R.layout.third_party_login, root, attachToRoot, component);
  }

  @NonNull
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ThirdPartyLoginBinding>inflateInternal(inflater, R.layout.third_party_login, null, false, component);
  }

  public static ThirdPartyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPartyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ThirdPartyLoginBinding)bind(component, view, R.layout.third_party_login);
  }
}
