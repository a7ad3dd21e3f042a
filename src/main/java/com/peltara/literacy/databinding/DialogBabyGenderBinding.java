/*
 * Gives typed entry points to the dialog_baby_gender layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads cast what
 * ViewDataBinding.bind returns for a view that is already inflated. The layout has no child view
 * fields, so callers reach its views only through the root.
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

public abstract class DialogBabyGenderBinding extends ViewDataBinding {
  /**
   * The count is the number of observable fields the subclass tracks; DialogBabyGenderBindingImpl
   * passes 0.
   */
  protected DialogBabyGenderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBabyGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBabyGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBabyGenderBinding>inflateInternal(inflater, R.layout.dialog_baby_gender, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBabyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBabyGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's XML layout parameters are ignored until some
    // parent adds the view.
    return ViewDataBinding.<DialogBabyGenderBinding>inflateInternal(inflater, R.layout.dialog_baby_gender, null, false, component);
  }

  public static DialogBabyGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBabyGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_baby_gender.
    return (DialogBabyGenderBinding)bind(component, view, R.layout.dialog_baby_gender);
  }
}
