/*
 * Declares the view fields of the dialog_landscape_share layout and the static entry points that
 * inflate that layout or attach to an already inflated view. Every entry point ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_landscape_share, and the concrete
 * subclass fills the four final fields through the protected constructor. Callers get the views
 * through these fields instead of looking them up by id.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.literacy.R;

public abstract class DialogLandscapeShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShareCircle;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final IvyGradientLinearLayout ivyContent;

  @NonNull
  public final View vBackground;

  /**
   * Subclasses pass the views in the order ivShareCircle, ivShareWechat, ivyContent, vBackground.
   * Reordering these parameters has to be mirrored in the subclass's super call, or the views land
   * in the wrong fields.
   */
  protected DialogLandscapeShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivShareCircle, ImageView ivShareWechat, IvyGradientLinearLayout ivyContent, View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareCircle = ivShareCircle;
    this.ivShareWechat = ivShareWechat;
    this.ivyContent = ivyContent;
    this.vBackground = vBackground;
  }

  @NonNull
  public static DialogLandscapeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated and which binding type is
    // returned for it.
    return ViewDataBinding.<DialogLandscapeShareBinding>inflateInternal(inflater, R.layout.dialog_landscape_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandscapeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false the tree is returned detached, and the root's
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<DialogLandscapeShareBinding>inflateInternal(inflater, R.layout.dialog_landscape_share, null, false, component);
  }

  public static DialogLandscapeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandscapeShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the cast assumes the layout id yields a binding of
    // this type.
    return (DialogLandscapeShareBinding)bind(component, view, R.layout.dialog_landscape_share);
  }
}
