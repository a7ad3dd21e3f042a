/*
 * Abstract binding for the activity entrance item, exposing nine views as final fields: two
 * gradient frame layouts, a gradient background view, three image views, a topic list, a
 * navigation list of the UnTouchRecyclerView type and a current-topic title. Every inflate
 * overload leads to inflateInternal with item_sys_activity_entrance, falling back to the default
 * component when none is passed. bind wraps a root that is already inflated. Which concrete
 * subclass is built depends on the resource variant that was inflated. Each subclass maps views
 * from its tree and passes them to the protected constructor in a fixed order.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.literacy.R;

public abstract class ItemSysActivityEntranceBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientFrameLayout flTopicsNavigationLeft;

  @NonNull
  public final IvyGradientFrameLayout flTopicsNavigationRight;

  @NonNull
  public final IvyGradientView gvTopicsNavigationBg;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopicsNavigationIcon;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final UnTouchRecyclerView rvTopicsNavigation;

  @NonNull
  public final TextView tvCurrentTopicTitle;

  /**
   * The arguments arrive in the order the subclasses cast them from slots 1 to 9. Swapping two of
   * the same type, such as the two frame layouts or the three image views, would still compile but
   * would wire the fields to the wrong views.
   */
  protected ItemSysActivityEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientFrameLayout flTopicsNavigationLeft, IvyGradientFrameLayout flTopicsNavigationRight, IvyGradientView gvTopicsNavigationBg, ImageView ivEntrance, ImageView ivMore, ImageView ivTopicsNavigationIcon, RecyclerView rvTopics, UnTouchRecyclerView rvTopicsNavigation, TextView tvCurrentTopicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTopicsNavigationLeft = flTopicsNavigationLeft;
    this.flTopicsNavigationRight = flTopicsNavigationRight;
    this.gvTopicsNavigationBg = gvTopicsNavigationBg;
    this.ivEntrance = ivEntrance;
    this.ivMore = ivMore;
    this.ivTopicsNavigationIcon = ivTopicsNavigationIcon;
    this.rvTopics = rvTopics;
    this.rvTopicsNavigation = rvTopicsNavigation;
    this.tvCurrentTopicTitle = tvCurrentTopicTitle;
  }

  @NonNull
  public static ItemSysActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root; with false, a null or non-null root only shapes
    // the layout parameters.
    return ViewDataBinding.<ItemSysActivityEntranceBinding>inflateInternal(inflater, R.layout.item_sys_activity_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSysActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the returned tree is detached and lacks parent layout parameters.
    return ViewDataBinding.<ItemSysActivityEntranceBinding>inflateInternal(inflater, R.layout.item_sys_activity_entrance, null, false, component);
  }

  public static ItemSysActivityEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSysActivityEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_sys_activity_entrance tree, or the lookup and the cast
    // to this type will not succeed.
    return (ItemSysActivityEntranceBinding)bind(component, view, R.layout.item_sys_activity_entrance);
  }
}
