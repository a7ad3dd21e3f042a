/*
 * Holds the three views of layout_recorder_button, two ImageViews and a CircleProgressView, as
 * public final fields. It also provides static inflate and bind factories for
 * R.layout.layout_recorder_button. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call into
 * ViewDataBinding with the layout id.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;
import com.peltara.literacy.weex.widget.android.CircleProgressView;

public abstract class LayoutRecorderButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final CircleProgressView progressBar;

  /**
   * Parameters are ivRecord, ivStroke and progressBar, in that order. The subclass must pass views
   * by this position, not by slot number.
   */
  protected LayoutRecorderButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecord, ImageView ivStroke, CircleProgressView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecord = ivRecord;
    this.ivStroke = ivStroke;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutRecorderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecorderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or only takes layout parameters from
    // it.
    return ViewDataBinding.<LayoutRecorderButtonBinding>inflateInternal(inflater, R.layout.layout_recorder_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecorderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecorderButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached and has no parent-derived layout parameters.
    return ViewDataBinding.<LayoutRecorderButtonBinding>inflateInternal(inflater, R.layout.layout_recorder_button, null, false, component);
  }

  public static LayoutRecorderButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecorderButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding the binder creates for the view; the result is cast to
    // this type.
    return (LayoutRecorderButtonBinding)bind(component, view, R.layout.layout_recorder_button);
  }
}
