/*
 * Gives typed access to three views of the landscape_line_splash_bought_dialog layout: the main
 * FrameLayout, a close-button image and a picture image. Instances come from inflating that layout
 * or binding an already inflated view, and each path ends in ViewDataBinding with
 * R.layout.landscape_line_splash_bought_dialog. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the component-taking ones.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class LandscapeLineSplashBoughtDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivPic;

  /**
   * All three fields are final and set only here from views the subclass already cast, so they
   * never change afterwards.
   */
  protected LandscapeLineSplashBoughtDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flMain, ImageView ivCloseBtn, ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.ivCloseBtn = ivCloseBtn;
    this.ivPic = ivPic;
  }

  @NonNull
  public static LandscapeLineSplashBoughtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the result is added to root. If root is null the layout has no
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineSplashBoughtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandscapeLineSplashBoughtDialogBinding>inflateInternal(inflater, R.layout.landscape_line_splash_bought_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeLineSplashBoughtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineSplashBoughtDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is standalone.
    return ViewDataBinding.<LandscapeLineSplashBoughtDialogBinding>inflateInternal(inflater, R.layout.landscape_line_splash_bought_dialog, null, false, component);
  }

  public static LandscapeLineSplashBoughtDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeLineSplashBoughtDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this dialog layout.
    return (LandscapeLineSplashBoughtDialogBinding)bind(component, view, R.layout.landscape_line_splash_bought_dialog);
  }
}
