/*
 * Exposes the views of the activity_eng_homework_home layout as typed final fields, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * counterpart that takes one. Those counterparts give the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass. The
 * constructor only stores the views it receives, so a subclass must locate them before calling it.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.tablayout.IvyTabLayout;
import com.peltara.library.uilibs.widget.viewpager.UnScrollableViewPager;
import com.peltara.literacy.R;

public abstract class ActivityEngHomeworkHomeBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientFrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UnScrollableViewPager pagerHomeWorks;

  @NonNull
  public final IvyTabLayout tabContent;

  /**
   * Subclasses call this after mapping the layout, passing zero for _localFieldCount because this
   * layout has no observable sources. The four views are stored exactly as given, with no checks.
   */
  protected ActivityEngHomeworkHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyGradientFrameLayout flContainer, ImageView ivBack, UnScrollableViewPager pagerHomeWorks,
      IvyTabLayout tabContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.pagerHomeWorks = pagerHomeWorks;
    this.tabContent = tabContent;
  }

  @NonNull
  public static ActivityEngHomeworkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the application-wide default component, so callers that never registered one still
    // get a working binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_eng_homework_home, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityEngHomeworkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityEngHomeworkHomeBinding>inflateInternal(inflater, R.layout.activity_eng_homework_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEngHomeworkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits passing the binding's root to
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_eng_homework_home, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityEngHomeworkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEngHomeworkHomeBinding>inflateInternal(inflater, R.layout.activity_eng_homework_home, null, false, component);
  }

  public static ActivityEngHomeworkHomeBinding bind(@NonNull View view) {
    // Meant for a view that is the root of this layout, for example one inflated earlier by the
    // caller.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ActivityEngHomeworkHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which concrete subclass is created or looked up, and the result is
    // cast to this abstract type.
    return (ActivityEngHomeworkHomeBinding)bind(component, view, R.layout.activity_eng_homework_home);
  }
}
