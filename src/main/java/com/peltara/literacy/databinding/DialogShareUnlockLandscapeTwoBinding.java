/*
 * Gives typed access to three ImageViews of R.layout.dialog_share_unlock_landscape_two: ivCircle,
 * ivClose and ivWeixin. The inflate and bind overloads pass that layout id to ViewDataBinding,
 * which builds the concrete subclass and returns it as this type. That subclass passes the three
 * views to the protected constructor, after which the fields never change.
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

public abstract class DialogShareUnlockLandscapeTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWeixin;

  /**
   * All three parameters are ImageView, so only their position ties each field to its view; the
   * concrete binding passes slots 1, 2 and 3 in this order.
   */
  protected DialogShareUnlockLandscapeTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCircle, ImageView ivClose, ImageView ivWeixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.ivClose = ivClose;
    this.ivWeixin = ivWeixin;
  }

  @NonNull
  public static DialogShareUnlockLandscapeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareUnlockLandscapeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed straight to ViewDataBinding; the three-argument form
    // supplies the default one.
    return ViewDataBinding.<DialogShareUnlockLandscapeTwoBinding>inflateInternal(inflater, R.layout.dialog_share_unlock_landscape_two, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareUnlockLandscapeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareUnlockLandscapeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogShareUnlockLandscapeTwoBinding>inflateInternal(inflater, R.layout.dialog_share_unlock_landscape_two, null, false, component);
  }

  public static DialogShareUnlockLandscapeTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareUnlockLandscapeTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding create the dialog_share_unlock_landscape_two binding,
    // which the cast narrows to this type.
    return (DialogShareUnlockLandscapeTwoBinding)bind(component, view, R.layout.dialog_share_unlock_landscape_two);
  }
}
