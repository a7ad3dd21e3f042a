/*
 * Exposes the views of the activity_check_code layout as final fields: a CountDownView for
 * resending, four IvyFontEditText boxes etCode0 to etCode3, a back ImageView and three text views.
 * Instances come only from the static inflate and bind methods, which hand off to ViewDataBinding.
 * Subclasses built from a mapped view array fill the fields through the protected constructor. No
 * binding variables are declared.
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

import com.peltara.library.uilibs.widget.countdown.simple.CountDownView;
import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

/**
 * ActivityCheckCodeBindingImpl and ActivityCheckCodeBindingLargeImpl both fill these same fields,
 * so any field change must be mirrored in both.
 */
public abstract class ActivityCheckCodeBinding extends ViewDataBinding {
  @NonNull
  public final CountDownView btnSendAgain;

  /**
   * The code boxes are separate fields numbered 0 to 3; both subclasses map them to slots 4 to 7
   * in that order.
   */
  @NonNull
  public final IvyFontEditText etCode0;

  @NonNull
  public final IvyFontEditText etCode1;

  @NonNull
  public final IvyFontEditText etCode2;

  @NonNull
  public final IvyFontEditText etCode3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IvyCustomFontTextView tvContentTitle;

  @NonNull
  public final IvyCustomFontTextView tvDesc;

  @NonNull
  public final IvyCustomFontTextView tvNotice;

  /**
   * This parameter order fixes the order in which both subclasses must pass their array slots; a
   * same-typed slot passed out of order binds the wrong view.
   */
  protected ActivityCheckCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownView btnSendAgain, IvyFontEditText etCode0, IvyFontEditText etCode1,
      IvyFontEditText etCode2, IvyFontEditText etCode3, ImageView ivBack,
      IvyCustomFontTextView tvContentTitle, IvyCustomFontTextView tvDesc,
      IvyCustomFontTextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendAgain = btnSendAgain;
    this.etCode0 = etCode0;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.ivBack = ivBack;
    this.tvContentTitle = tvContentTitle;
    this.tvDesc = tvDesc;
    this.tvNotice = tvNotice;
  }

  /**
   * Default-component inflate. With attachToRoot true the tree is added to root; with false, root
   * only supplies layout params.
   */
  @NonNull
  public static ActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckCodeBinding>inflateInternal(inflater, R.layout.activity_check_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to its window or container.
   */
  @NonNull
  public static ActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckCodeBinding>inflateInternal(inflater, R.layout.activity_check_code, null, false, component);
  }

  /**
   * Expects the root view of activity_check_code, because the lookup is keyed by that layout id.
   */
  public static ActivityCheckCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckCodeBinding)bind(component, view, R.layout.activity_check_code);
  }
}
