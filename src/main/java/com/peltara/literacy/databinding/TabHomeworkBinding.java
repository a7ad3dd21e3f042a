/*
 * Declares the typed view fields for the tab_homework layout and the static ways to obtain a
 * binding for it. Every inflate overload ends in inflateInternal with R.layout.tab_homework, and
 * bind attaches to a view that was already inflated. The concrete subclass chosen by the data
 * binding library fills the two gradient text view fields through the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class TabHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivySelectedTab;

  @NonNull
  public final IvyGradientTextView ivyUnSelectedTab;

  protected TabHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivySelectedTab, IvyGradientTextView ivyUnSelectedTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivySelectedTab = ivySelectedTab;
    this.ivyUnSelectedTab = ivyUnSelectedTab;
  }

  @NonNull
  public static TabHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabHomeworkBinding>inflateInternal(inflater, R.layout.tab_homework, root, attachToRoot, component);
  }

  @NonNull
  public static TabHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is unattached and takes no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TabHomeworkBinding>inflateInternal(inflater, R.layout.tab_homework, null, false, component);
  }

  public static TabHomeworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class generated for tab_homework for
    // this view.
    return (TabHomeworkBinding)bind(component, view, R.layout.tab_homework);
  }
}
