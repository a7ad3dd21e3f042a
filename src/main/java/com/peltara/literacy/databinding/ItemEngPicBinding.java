/*
 * Declares the typed binding for the item_eng_pic layout, exposing its ivPic ImageView along with
 * static inflate and bind factories. All inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.item_eng_pic, and the bind overloads resolve to
 * the inherited bind with the same id. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). ItemEngPicBindingImpl supplies the ImageView through the
 * protected constructor after it maps the view tree.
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

public abstract class ItemEngPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  /**
   * ItemEngPicBindingImpl passes 0 for _localFieldCount, so no fields are observed.
   */
  protected ItemEngPicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemEngPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ItemEngPicBinding>inflateInternal(inflater, R.layout.item_eng_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEngPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching it, so the caller must add the returned root
    // to a parent.
    return ViewDataBinding.<ItemEngPicBinding>inflateInternal(inflater, R.layout.item_eng_pic, null, false, component);
  }

  public static ItemEngPicBinding bind(@NonNull View view) {
    // Binds to a view already inflated from item_eng_pic, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEngPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for R.layout.item_eng_pic through the inherited bind and casts it to
    // ItemEngPicBinding.
    return (ItemEngPicBinding)bind(component, view, R.layout.item_eng_pic);
  }
}
