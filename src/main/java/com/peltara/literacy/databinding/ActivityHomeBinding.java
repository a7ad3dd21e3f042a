/*
 * Declares the typed handle to the activity_home layout: four public final view references set
 * once in the constructor, plus static factories. The inflate overloads inflate
 * R.layout.activity_home, optionally into a parent, and the bind overloads wrap a view that is
 * already inflated. The short forms pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms that take an explicit component. ActivityHomeBindingImpl and ActivityHomeBindingLargeImpl
 * both extend this class and supply the same four views.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.peltara.literacy.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFloatingWindow;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final ViewPager2 vpCourse;

  /**
   * Subclasses pass in the views they located; _localFieldCount is the number of observable fields
   * the binding watches.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFloatingWindow, LinearLayout llTabs, RecyclerView rvFeature, ViewPager2 vpCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloatingWindow = ivFloatingWindow;
    this.llTabs = llTabs;
    this.rvFeature = rvFeature;
    this.vpCourse = vpCourse;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is not added to any view group.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the activity_home layout id and casts the result to this type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
