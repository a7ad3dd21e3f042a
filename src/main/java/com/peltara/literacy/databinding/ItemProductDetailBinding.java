/*
 * Declares typed references to five views of the item_product_detail layout, among them a gradient
 * view and an image view, plus static factories that build them. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_product_detail. The factories without
 * a component pass DataBindingUtil.getDefaultComponent(). The constructor only stores views that a
 * subclass has already found.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ItemProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientView gvAlreadyBought;

  @NonNull
  public final ImageView ivBought;

  @NonNull
  public final IvyCustomFontTextView tvPrice;

  @NonNull
  public final IvyCustomFontTextView tvSubTitle;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * Argument order is fixed: the subclasses pass slots 1 to 5 in exactly this order.
   */
  protected ItemProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientView gvAlreadyBought, ImageView ivBought, IvyCustomFontTextView tvPrice, IvyCustomFontTextView tvSubTitle, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvAlreadyBought = gvAlreadyBought;
    this.ivBought = ivBought;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fetches the default component, which is null unless one was set, then delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemProductDetailBinding>inflateInternal(inflater, R.layout.item_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the view comes back detached and without parent layout params.
    return ViewDataBinding.<ItemProductDetailBinding>inflateInternal(inflater, R.layout.item_product_detail, null, false, component);
  }

  public static ItemProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_product_detail.
    return (ItemProductDetailBinding)bind(component, view, R.layout.item_product_detail);
  }
}
