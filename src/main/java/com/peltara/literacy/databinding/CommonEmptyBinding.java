/*
 * Holds typed, final references to the two views of the common_empty layout, an ImageView and an
 * IvyGradientTextView, and offers the static ways to create it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.common_empty, and every bind overload reaches
 * ViewDataBinding.bind with that id. The data binding library picks the concrete subclass that
 * fills both fields through the protected constructor. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class CommonEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommonEmpty;

  @NonNull
  public final IvyGradientTextView tvSelectCourse;

  /**
   * Stores both views as passed. A subclass supplies them in this order, along with its count of
   * observed fields.
   */
  protected CommonEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCommonEmpty, IvyGradientTextView tvSelectCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommonEmpty = ivCommonEmpty;
    this.tvSelectCourse = tvSelectCourse;
  }

  /**
   * With attachToRoot false, a non-null root only lends layout parameters and the tree is not
   * added to it.
   */
  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyBinding>inflateInternal(inflater, R.layout.common_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyBinding>inflateInternal(inflater, R.layout.common_empty, null, false, component);
  }

  /**
   * Expects the root view of a common_empty layout, since the lookup uses that layout id.
   */
  public static CommonEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonEmptyBinding)bind(component, view, R.layout.common_empty);
  }
}
