/*
 * Gives typed access to three views of R.layout.dialog_share_bottom_two: the LinearLayouts
 * llShareCircle and llShareWechat, and the TextView tvCancel. Inflating with or without a parent,
 * or binding an existing view, all go through ViewDataBinding with this layout id, which returns
 * the concrete subclass. That subclass hands the three views to the protected constructor in the
 * order shown there.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class DialogShareBottomTwoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShareCircle;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final TextView tvCancel;

  /**
   * Both LinearLayout parameters share a type, so swapping llShareCircle and llShareWechat would
   * compile but wire each field to the other view.
   */
  protected DialogShareBottomTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llShareCircle, LinearLayout llShareWechat, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShareCircle = llShareCircle;
    this.llShareWechat = llShareWechat;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogShareBottomTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBottomTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBottomTwoBinding>inflateInternal(inflater, R.layout.dialog_share_bottom_two, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBottomTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBottomTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false gives an unattached root with no parent layout params.
    return ViewDataBinding.<DialogShareBottomTwoBinding>inflateInternal(inflater, R.layout.dialog_share_bottom_two, null, false, component);
  }

  public static DialogShareBottomTwoBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_share_bottom_two, as the layout id in the overload below
    // states.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBottomTwoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareBottomTwoBinding)bind(component, view, R.layout.dialog_share_bottom_two);
  }
}
