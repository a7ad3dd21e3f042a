/*
 * Abstract binding for the topic item layout, exposing six final view fields: two image views,
 * three gradient text views and a title text view. All inflate overloads end in inflateInternal
 * with item_sys_topic, and the default component is used when none is given. bind attaches to a
 * root that is already inflated. The concrete subclass, which differs by resource variant, maps
 * these views from its tree and passes them to the protected constructor in a fixed order.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ItemSysTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurrentTopicTip;

  @NonNull
  public final ImageView ivTopicCover;

  @NonNull
  public final IvyGradientTextView ivyFlTopicContent;

  @NonNull
  public final IvyGradientTextView ivyTopicMarker;

  @NonNull
  public final IvyGradientTextView ivyUpdateTip;

  @NonNull
  public final IvyCustomFontTextView tvTopicTitle;

  /**
   * Subclasses pass slots 1 to 6 in this order. The three gradient text views share one type, so
   * swapping any two of them would compile but bind each field to the wrong view.
   */
  protected ItemSysTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCurrentTopicTip, ImageView ivTopicCover, IvyGradientTextView ivyFlTopicContent, IvyGradientTextView ivyTopicMarker, IvyGradientTextView ivyUpdateTip, IvyCustomFontTextView tvTopicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurrentTopicTip = ivCurrentTopicTip;
    this.ivTopicCover = ivTopicCover;
    this.ivyFlTopicContent = ivyFlTopicContent;
    this.ivyTopicMarker = ivyTopicMarker;
    this.ivyUpdateTip = ivyUpdateTip;
    this.tvTopicTitle = tvTopicTitle;
  }

  @NonNull
  public static ItemSysTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the tree to root, while false uses root, possibly null, only for
    // layout parameters.
    return ViewDataBinding.<ItemSysTopicBinding>inflateInternal(inflater, R.layout.item_sys_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSysTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the tree comes back detached and without parent layout parameters.
    return ViewDataBinding.<ItemSysTopicBinding>inflateInternal(inflater, R.layout.item_sys_topic, null, false, component);
  }

  public static ItemSysTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSysTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an item_sys_topic tree for the lookup and the cast to this type
    // to succeed.
    return (ItemSysTopicBinding)bind(component, view, R.layout.item_sys_topic);
  }
}
