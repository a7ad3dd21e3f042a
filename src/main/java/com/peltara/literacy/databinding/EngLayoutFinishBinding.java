/*
 * Abstract holder for the nine views of the eng_layout_finish layout: four image views, a Lottie
 * animation view, two linear layouts and two custom-font text views. Callers get an instance by
 * inflating the layout with one of the inflate overloads or by wrapping an existing view with
 * bind. Either way, the AndroidX base class picks the concrete subclass and fills the final fields
 * through the protected constructor. The two-argument overloads pass DataBindingUtil's default
 * component through to the deprecated four- and two-argument forms, which do the real work. Code
 * that changes the views reads them straight from these fields.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class EngLayoutFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEngFinish;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivTooFast;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final IvyCustomFontTextView tvNext;

  @NonNull
  public final IvyCustomFontTextView tvSeconds;

  /**
   * Parameter order must match the casts in every concrete subclass. The nine views arrive in the
   * same order as the fields declared above.
   */
  protected EngLayoutFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEngFinish, ImageView ivNext, ImageView ivReplay, ImageView ivTooFast, LottieAnimationView lav, LinearLayout llNext, LinearLayout llTimer, IvyCustomFontTextView tvNext, IvyCustomFontTextView tvSeconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEngFinish = ivEngFinish;
    this.ivNext = ivNext;
    this.ivReplay = ivReplay;
    this.ivTooFast = ivTooFast;
    this.lav = lav;
    this.llNext = llNext;
    this.llTimer = llTimer;
    this.tvNext = tvNext;
    this.tvSeconds = tvSeconds;
  }

  @NonNull
  public static EngLayoutFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLayoutFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters for the new view.
    return ViewDataBinding.<EngLayoutFinishBinding>inflateInternal(inflater, R.layout.eng_layout_finish, root, attachToRoot, component);
  }

  @NonNull
  public static EngLayoutFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving an unattached inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLayoutFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view's layout_width and layout_height are not resolved until
    // the view is added somewhere.
    return ViewDataBinding.<EngLayoutFinishBinding>inflateInternal(inflater, R.layout.eng_layout_finish, null, false, component);
  }

  public static EngLayoutFinishBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngLayoutFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which concrete binding to create for the view. The result
    // is then cast to this type.
    return (EngLayoutFinishBinding)bind(component, view, R.layout.eng_layout_finish);
  }
}
