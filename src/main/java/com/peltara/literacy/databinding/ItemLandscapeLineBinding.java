/*
 * Gives typed access to the item_landscape_line layout, exposing an ImageView ivCurrentUnit and a
 * RecyclerView rvUnit. The concrete subclass passes both to the protected constructor in that
 * order. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_landscape_line. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.literacy.R;

public abstract class ItemLandscapeLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurrentUnit;

  @NonNull
  public final RecyclerView rvUnit;

  /**
   * The views arrive positionally, image first and list second, so subclasses must cast their
   * slots in this same order.
   */
  protected ItemLandscapeLineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCurrentUnit, RecyclerView rvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurrentUnit = ivCurrentUnit;
    this.rvUnit = rvUnit;
  }

  @NonNull
  public static ItemLandscapeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is only used for layout parameters and the new view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandscapeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLandscapeLineBinding>inflateInternal(inflater, R.layout.item_landscape_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLandscapeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandscapeLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the root view receives no container layout parameters.
    return ViewDataBinding.<ItemLandscapeLineBinding>inflateInternal(inflater, R.layout.item_landscape_line, null, false, component);
  }

  public static ItemLandscapeLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLandscapeLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing item_landscape_line tree; the cast assumes the view has
    // that layout.
    return (ItemLandscapeLineBinding)bind(component, view, R.layout.item_landscape_line);
  }
}
