/*
 * Holds typed references to the five id-bearing views of R.layout.view_group_shopping_item and
 * offers static ways to get a binding for that layout. The inflate overloads create a new tree,
 * with or without a parent, and bind wraps an existing one. Every path funnels into
 * ViewDataBinding.inflateInternal or bind with the same layout id. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor, and the fields never change afterwards.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.button.RTButton;
import com.peltara.library.uilibs.widget.countdown.third.CustomCountView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ViewGroupShoppingItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomCountView cvGroupShopping;

  @NonNull
  public final RTButton groupShoppingEntrance;

  @NonNull
  public final IvyRoundedImageView riCourseGroupShoppingUserPic;

  @NonNull
  public final IvyCustomFontTextView tvGroupShoppingInfo;

  @NonNull
  public final IvyCustomFontTextView tvGroupShoppingUsername;

  /**
   * Parameters run in the same order as the field declarations. A subclass that swaps the two
   * text-view arguments would compile yet bind the wrong view to each field.
   */
  protected ViewGroupShoppingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCountView cvGroupShopping, RTButton groupShoppingEntrance,
      IvyRoundedImageView riCourseGroupShoppingUserPic, IvyCustomFontTextView tvGroupShoppingInfo,
      IvyCustomFontTextView tvGroupShoppingUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGroupShopping = cvGroupShopping;
    this.groupShoppingEntrance = groupShoppingEntrance;
    this.riCourseGroupShoppingUserPic = riCourseGroupShoppingUserPic;
    this.tvGroupShoppingInfo = tvGroupShoppingInfo;
    this.tvGroupShoppingUsername = tvGroupShoppingUsername;
  }

  @NonNull
  public static ViewGroupShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null unless one was
    // installed with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGroupShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewGroupShoppingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_group_shopping_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGroupShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached root.
    return (ViewGroupShoppingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_group_shopping_item, null, false, component);
  }

  public static ViewGroupShoppingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupShoppingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from view_group_shopping_item; view must be that
    // layout's root.
    return (ViewGroupShoppingItemBinding)bind(component, view, R.layout.view_group_shopping_item);
  }
}
