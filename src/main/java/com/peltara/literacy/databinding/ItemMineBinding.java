/*
 * Gives typed access to the three views of the item_mine layout through final fields set once by
 * the subclass constructor. The inflate and bind factories route to ViewDataBinding with
 * R.layout.item_mine. The forms without a component argument supply DataBindingUtil's default
 * component first.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.literacy.R;

public abstract class ItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemPic;

  /**
   * The root of the layout at slot 0, unlike the other two fields.
   */
  @NonNull
  public final IvyGradientLinearLayout llContent;

  @NonNull
  public final TextView tvItemName;

  /**
   * The base takes the component, root and local field count before the three views are stored.
   */
  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemPic, IvyGradientLinearLayout llContent, TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemPic = ivItemPic;
    this.llContent = llContent;
    this.tvItemName = tvItemName;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot controls whether the inflated view is added to root; the default component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates item_mine and casts the resulting binding to this type.
    return (ItemMineBinding)ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemMineBinding)ViewDataBinding.<ItemMineBinding>inflateInternal(inflater, R.layout.item_mine, null, false, bindingComponent);
  }

  public static ItemMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from item_mine, because that id selects the binding type.
    return (ItemMineBinding)bind(bindingComponent, view, R.layout.item_mine);
  }
}
