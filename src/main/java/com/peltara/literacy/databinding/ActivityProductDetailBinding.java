/*
 * Holds seven final view handles of activity_product_detail, from a back-to-top FrameLayout to a
 * RecyclerView, a NestedScrollView and a WebView. The static inflate overloads run
 * ViewDataBinding.inflateInternal with R.layout.activity_product_detail, and the bind overloads
 * wrap a view that already exists. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Subclasses locate the
 * views and hand them to the protected constructor in the order of its parameters.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.literacy.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBackTop;

  @NonNull
  public final FrameLayout flProductContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlProductContent;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final WebView wvDetail;

  /**
   * The seven views must come in this parameter order; a subclass that swaps two of the same type,
   * such as the two FrameLayouts, would bind them to the wrong fields without any error.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBackTop, FrameLayout flProductContent, ImageView ivBack, RelativeLayout rlProductContent, RecyclerView rvProductList, NestedScrollView svContent, WebView wvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBackTop = flBackTop;
    this.flProductContent = flProductContent;
    this.ivBack = ivBack;
    this.rlProductContent = rlProductContent;
    this.rvProductList = rvProductList;
    this.svContent = svContent;
    this.wvDetail = wvDetail;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true the inflated tree becomes a child of root; if false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, giving a standalone root.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves the binding for view by layout id through the static ViewDataBinding bind and
    // narrows it to this type with a cast.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
