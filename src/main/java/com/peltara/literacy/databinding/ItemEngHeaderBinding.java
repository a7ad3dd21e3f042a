/*
 * Declares the typed binding for the item_eng_header layout, exposing its ivBack ImageView and
 * static factories that inflate the layout or bind an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.item_eng_header, and the
 * shorter overloads supply DataBindingUtil.getDefaultComponent() as the component. A concrete
 * subclass such as ItemEngHeaderBindingImpl finds the view and passes it in through the protected
 * constructor.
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
import com.peltara.literacy.R;

public abstract class ItemEngHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ItemEngHeaderBindingImpl passes 0 because
   * it observes nothing.
   */
  protected ItemEngHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  @NonNull
  public static ItemEngHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Under the usual LayoutInflater rules, root supplies layout parameters even when attachToRoot
    // is false, and only true adds the inflated view to it.
    return ViewDataBinding.<ItemEngHeaderBinding>inflateInternal(inflater, R.layout.item_eng_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEngHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated view is attached nowhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemEngHeaderBinding>inflateInternal(inflater, R.layout.item_eng_header, null, false, component);
  }

  public static ItemEngHeaderBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from item_eng_header; the default component is
    // supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEngHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the inherited bind for the binding registered under R.layout.item_eng_header and casts
    // the result to this type.
    return (ItemEngHeaderBinding)bind(component, view, R.layout.item_eng_header);
  }
}
