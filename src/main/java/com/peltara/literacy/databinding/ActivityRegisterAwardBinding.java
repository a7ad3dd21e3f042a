/*
 * Offers static inflate and bind entry points for R.layout.activity_register_award; no views are
 * exposed as fields. The short overloads fill in DataBindingUtil.getDefaultComponent() and defer
 * to the deprecated ones. Those inflate through inflateInternal or cast the result of bind. The
 * protected constructor only forwards to ViewDataBinding.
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

public abstract class ActivityRegisterAwardBinding extends ViewDataBinding {
  /**
   * No view fields exist, so subclasses pass only the component, root and local-field count.
   */
  protected ActivityRegisterAwardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRegisterAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller attaches the
    // returned binding's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterAwardBinding>inflateInternal(inflater, R.layout.activity_register_award, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the inflated view has no parent.
    return ViewDataBinding.<ActivityRegisterAwardBinding>inflateInternal(inflater, R.layout.activity_register_award, null, false, component);
  }

  public static ActivityRegisterAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterAwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_register_award.
    return (ActivityRegisterAwardBinding)bind(component, view, R.layout.activity_register_award);
  }
}
