/*
 * Typed access to tvLabel, a plain TextView and the only view of the weex_appcompat_textview
 * layout reached through this binding. inflate creates that layout's tree, with or without a
 * parent, and bind attaches to a tree that already exists. Each returns an instance of a concrete
 * subclass, since this class is abstract. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class WeexAppcompatTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  protected WeexAppcompatTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static WeexAppcompatTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeexAppcompatTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeexAppcompatTextviewBinding>inflateInternal(inflater, R.layout.weex_appcompat_textview, root, attachToRoot, component);
  }

  @NonNull
  public static WeexAppcompatTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeexAppcompatTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout attributes from the XML are not turned into layout
    // parameters, so the caller supplies them when adding the root.
    return ViewDataBinding.<WeexAppcompatTextviewBinding>inflateInternal(inflater, R.layout.weex_appcompat_textview, null, false, component);
  }

  public static WeexAppcompatTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeexAppcompatTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeexAppcompatTextviewBinding)bind(component, view, R.layout.weex_appcompat_textview);
  }
}
