/*
 * Declares typed handles for the coupon item layout and the static entry points that either
 * inflate R.layout.view_coupon_item or wrap a view already inflated from it. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The component
 * defaults to DataBindingUtil.getDefaultComponent(). A concrete subclass casts the mapped views
 * and passes them to the protected constructor, which fills the final fields once.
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

import com.peltara.library.uilibs.widget.button.RTButton;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.HomeLabelView;

public abstract class ViewCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final HomeLabelView hlCouponLabel;

  @NonNull
  public final ImageView ivCouponReceivedLabel;

  @NonNull
  public final RTButton rtCouponBtn;

  @NonNull
  public final IvyCustomFontTextView tvCouponCourseName;

  @NonNull
  public final IvyCustomFontTextView tvCouponDuration;

  @NonNull
  public final IvyCustomFontTextView tvCouponItemPrice;

  @NonNull
  public final IvyCustomFontTextView tvCouponItemUseCondition;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views are assigned
   * in parameter order, so a subclass must pass them in exactly this order; several share a type,
   * so a swap would still compile.
   */
  protected ViewCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeLabelView hlCouponLabel, ImageView ivCouponReceivedLabel, RTButton rtCouponBtn,
      IvyCustomFontTextView tvCouponCourseName, IvyCustomFontTextView tvCouponDuration,
      IvyCustomFontTextView tvCouponItemPrice, IvyCustomFontTextView tvCouponItemUseCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hlCouponLabel = hlCouponLabel;
    this.ivCouponReceivedLabel = ivCouponReceivedLabel;
    this.rtCouponBtn = rtCouponBtn;
    this.tvCouponCourseName = tvCouponCourseName;
    this.tvCouponDuration = tvCouponDuration;
    this.tvCouponItemPrice = tvCouponItemPrice;
    this.tvCouponItemUseCondition = tvCouponItemUseCondition;
  }

  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated root is added to root, and when
    // false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewCouponItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent layout
    // params until it is added to a container.
    return (ViewCouponItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_coupon_item, null, false, component);
  }

  public static ViewCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCouponItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_coupon_item inflation; the cast relies on the binding
    // registered for that layout id.
    return (ViewCouponItemBinding)bind(component, view, R.layout.view_coupon_item);
  }
}
