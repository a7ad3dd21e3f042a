/*
 * Abstract binding for the simple list item layout, exposing an item text view and a divider view
 * as final fields set once by the constructor. The inflate overloads all end in inflateInternal
 * with item_simple, and the default component fills in when none is supplied. bind attaches a
 * binding to a view that is already inflated. Subclasses supply the two views in the order the
 * constructor lists them.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ItemSimpleBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvItem;

  @NonNull
  public final View vDivider;

  protected ItemSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvItem, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; otherwise root, which may be null,
    // only lends layout parameters.
    return ViewDataBinding.<ItemSimpleBinding>inflateInternal(inflater, R.layout.item_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSimpleBinding>inflateInternal(inflater, R.layout.item_simple, null, false, component);
  }

  public static ItemSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an item_simple tree for the lookup and the cast to
    // succeed.
    return (ItemSimpleBinding)bind(component, view, R.layout.item_simple);
  }
}
