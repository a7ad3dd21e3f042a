/*
 * Typed holder for the coupon list dialog layout, holding its RecyclerView and a close text view
 * as final fields. Callers create it through the inflate overloads, which inflate
 * R.layout.dialog_coupon_list, or attach it to an already inflated view with bind. The shorter
 * overloads forward with DataBindingUtil's default component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogCouponListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView couponRecycler;

  @NonNull
  public final IvyCustomFontTextView tvCouponClose;

  /**
   * Both views come in already located and cast, and the base constructor receives the root and
   * the count of observed fields.
   */
  protected DialogCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView couponRecycler, IvyCustomFontTextView tvCouponClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponRecycler = couponRecycler;
    this.tvCouponClose = tvCouponClose;
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCouponListBinding>inflateInternal(inflater, R.layout.dialog_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached hierarchy whose root layout
    // params are not taken from any parent.
    return ViewDataBinding.<DialogCouponListBinding>inflateInternal(inflater, R.layout.dialog_coupon_list, null, false, component);
  }

  public static DialogCouponListBinding bind(@NonNull View view) {
    // The view is expected to be the root of a dialog_coupon_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCouponListBinding)bind(component, view, R.layout.dialog_coupon_list);
  }
}
