/*
 * Exposes tvCouponInfo, the one view of the view_coupon_entrance layout reached through this
 * binding. The inflate overloads create the view tree from that layout, optionally under a parent,
 * and bind wraps a tree that was inflated elsewhere. All of them return an instance of a concrete
 * subclass, since this class is abstract. Overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated ones.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ViewCouponEntranceBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvCouponInfo;

  protected ViewCouponEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvCouponInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponInfo = tvCouponInfo;
  }

  @NonNull
  public static ViewCouponEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCouponEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters for the tree's top view.
    return ViewDataBinding.<ViewCouponEntranceBinding>inflateInternal(inflater, R.layout.view_coupon_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCouponEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCouponEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCouponEntranceBinding>inflateInternal(inflater, R.layout.view_coupon_entrance, null, false, component);
  }

  public static ViewCouponEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCouponEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the helper returns.
    return (ViewCouponEntranceBinding)bind(component, view, R.layout.view_coupon_entrance);
  }
}
