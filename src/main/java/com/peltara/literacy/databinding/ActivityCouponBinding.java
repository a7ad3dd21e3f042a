/*
 * Gives typed, final references to the views of the activity_coupon layout (a LinearLayout
 * container, an IvyTabLayout, a back ImageView, a ViewPager and the top RelativeLayout) and the
 * static entry points that create or attach a binding for it. Every inflate or bind call ends in
 * ViewDataBinding with R.layout.activity_coupon. A concrete subclass then fills these fields once
 * through the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peltara.library.uilibs.widget.tablayout.IvyTabLayout;
import com.peltara.literacy.R;

public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myOrderTitleTab;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final IvyTabLayout tabLayout;

  @NonNull
  public final ImageView titleBarBack;

  /**
   * Subclasses pass views by position in this order. The super call hands the root view and the
   * number of observed fields to ViewDataBinding; ActivityCouponBindingImpl passes 0.
   */
  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myOrderTitleTab, ViewPager pager, RelativeLayout root, IvyTabLayout tabLayout,
      ImageView titleBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myOrderTitleTab = myOrderTitleTab;
    this.pager = pager;
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBarBack = titleBarBack;
  }

  /**
   * Supplies the library's default binding component, so callers need only the inflater, an
   * optional parent and the attach choice.
   */
  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_coupon and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller adds the returned root view to a container
    // itself.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The library reads the view's tag to match it with this layout before the cast.
    return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
  }
}
