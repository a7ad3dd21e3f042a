/*
 * Gives typed access to the item_feature_home layout. The static inflate and bind methods pass
 * R.layout.item_feature_home to ViewDataBinding, which creates a concrete subclass. That subclass
 * hands the ImageView it found into the protected constructor. The overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads, so every
 * route ends in inflateInternal or the library bind call.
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
import com.peltara.literacy.R;

public abstract class ItemFeatureHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  protected ItemFeatureHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is only
    // consulted for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeatureHomeBinding>inflateInternal(inflater, R.layout.item_feature_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new root view is never attached to any container.
    return ViewDataBinding.<ItemFeatureHomeBinding>inflateInternal(inflater, R.layout.item_feature_home, null, false, component);
  }

  public static ItemFeatureHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one; the cast assumes the view
    // was built from item_feature_home.
    return (ItemFeatureHomeBinding)bind(component, view, R.layout.item_feature_home);
  }
}
