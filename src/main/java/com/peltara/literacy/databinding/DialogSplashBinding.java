/*
 * Gives typed access to the five views of the dialog_splash layout: a SplashCountDownButton, three
 * image views and a bottom FrameLayout. An instance is obtained in one of two ways: inflating the
 * layout through an inflate overload, or wrapping an already inflated view with bind. Both paths
 * go through ViewDataBinding, which builds the concrete subclass and passes the located views to
 * the protected constructor. The constructor keeps them in public final fields. The overloads that
 * take a component are deprecated, and the others only supply DataBindingUtil's default component.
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

import com.peltara.library.uilibs.widget.countdown.splash.SplashCountDownButton;
import com.peltara.literacy.R;

public abstract class DialogSplashBinding extends ViewDataBinding {
  @NonNull
  public final SplashCountDownButton btnSkip;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivCustomLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout vBottom;

  /**
   * Stores the views exactly as received and passes _localFieldCount unchanged to ViewDataBinding.
   * The parameter order must match the casts in DialogSplashBindingImpl, because three parameters
   * share the ImageView type and a swap would still compile.
   */
  protected DialogSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplashCountDownButton btnSkip, ImageView ivAd, ImageView ivCustomLogo, ImageView ivLogo,
      FrameLayout vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.ivAd = ivAd;
    this.ivCustomLogo = ivCustomLogo;
    this.ivLogo = ivLogo;
    this.vBottom = vBottom;
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so callers do not have to
    // use the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSplashBinding>inflateInternal(inflater, R.layout.dialog_splash, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The root element's layout parameters are
    // therefore not applied, and the caller must add the returned root view somewhere itself.
    return ViewDataBinding.<DialogSplashBinding>inflateInternal(inflater, R.layout.dialog_splash, null, false, component);
  }

  public static DialogSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view to ViewDataBinding together with R.layout.dialog_splash and casts the result.
    // The view must have been inflated from that layout for the cast to hold.
    return (DialogSplashBinding)bind(component, view, R.layout.dialog_splash);
  }
}
