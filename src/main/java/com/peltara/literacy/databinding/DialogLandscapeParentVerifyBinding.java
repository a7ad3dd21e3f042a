/*
 * Typed holder for the landscape parent verify dialog layout, exposing two image views, a keyboard
 * RecyclerView and three IvyCustomFontTextView text views as final fields. Instances come only
 * from the static inflate overloads, which inflate R.layout.dialog_landscape_parent_verify, or
 * from the bind overloads, which wrap an existing hierarchy. The overloads without a component
 * forward using DataBindingUtil's default one.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogLandscapeParentVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final RecyclerView rvKeyBoard;

  @NonNull
  public final IvyCustomFontTextView tvQuestion;

  @NonNull
  public final IvyCustomFontTextView tvVerifyLeft;

  @NonNull
  public final IvyCustomFontTextView tvVerifyRight;

  /**
   * Six views arrive in the order ivClear, ivCloseBtn, rvKeyBoard, tvQuestion, tvVerifyLeft,
   * tvVerifyRight. A subclass casting its bindings array must pass them in this order, since
   * parameters of the same type would silently accept a swapped view.
   */
  protected DialogLandscapeParentVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClear, ImageView ivCloseBtn, RecyclerView rvKeyBoard, IvyCustomFontTextView tvQuestion, IvyCustomFontTextView tvVerifyLeft, IvyCustomFontTextView tvVerifyRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.ivCloseBtn = ivCloseBtn;
    this.rvKeyBoard = rvKeyBoard;
    this.tvQuestion = tvQuestion;
    this.tvVerifyLeft = tvVerifyLeft;
    this.tvVerifyRight = tvVerifyRight;
  }

  @NonNull
  public static DialogLandscapeParentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeParentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated root, but the
    // hierarchy is not added to it.
    return ViewDataBinding.<DialogLandscapeParentVerifyBinding>inflateInternal(inflater, R.layout.dialog_landscape_parent_verify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandscapeParentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeParentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLandscapeParentVerifyBinding>inflateInternal(inflater, R.layout.dialog_landscape_parent_verify, null, false, component);
  }

  public static DialogLandscapeParentVerifyBinding bind(@NonNull View view) {
    // Wraps a view that was inflated without this class, as long as it is the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandscapeParentVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLandscapeParentVerifyBinding)bind(component, view, R.layout.dialog_landscape_parent_verify);
  }
}
