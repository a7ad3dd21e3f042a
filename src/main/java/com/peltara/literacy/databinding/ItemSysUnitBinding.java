/*
 * Gives typed access to the seven views of the item_sys_unit layout: four marker images, a
 * gradient tip text, a rounded cover image and a title. A caller gets an instance either by
 * inflating the layout with an inflate overload or by wrapping an already inflated view with bind.
 * Every route ends in ViewDataBinding with R.layout.item_sys_unit, which picks the concrete
 * subclass and hands the looked-up views to the protected constructor. The short overloads only
 * add DataBindingUtil.getDefaultComponent() and delegate to the component-taking ones.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.literacy.R;

public abstract class ItemSysUnitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUnitFinishMarker;

  @NonNull
  public final ImageView ivUnitListenMarker;

  @NonNull
  public final ImageView ivUnitLockMarker;

  @NonNull
  public final ImageView ivUnitPunchMarker;

  @NonNull
  public final IvyGradientTextView ivyCurrentUnitTip;

  @NonNull
  public final IvyRoundedImageView rivUnitCover;

  @NonNull
  public final TextView tvUnitTitle;

  /**
   * Receives views the subclass has already located and cast. Each field is final and set only
   * here, so a view reference never changes for the life of the binding.
   */
  protected ItemSysUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivUnitFinishMarker, ImageView ivUnitListenMarker, ImageView ivUnitLockMarker, ImageView ivUnitPunchMarker, IvyGradientTextView ivyCurrentUnitTip, IvyRoundedImageView rivUnitCover, TextView tvUnitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUnitFinishMarker = ivUnitFinishMarker;
    this.ivUnitListenMarker = ivUnitListenMarker;
    this.ivUnitLockMarker = ivUnitLockMarker;
    this.ivUnitPunchMarker = ivUnitPunchMarker;
    this.ivyCurrentUnitTip = ivyCurrentUnitTip;
    this.rivUnitCover = rivUnitCover;
    this.tvUnitTitle = tvUnitTitle;
  }

  @NonNull
  public static ItemSysUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. A null root means the layout is
    // inflated with no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSysUnitBinding>inflateInternal(inflater, R.layout.item_sys_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSysUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any parent.
    return ViewDataBinding.<ItemSysUnitBinding>inflateInternal(inflater, R.layout.item_sys_unit, null, false, component);
  }

  public static ItemSysUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSysUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an item_sys_unit layout, since bind resolves the
    // binding from that layout id.
    return (ItemSysUnitBinding)bind(component, view, R.layout.item_sys_unit);
  }
}
