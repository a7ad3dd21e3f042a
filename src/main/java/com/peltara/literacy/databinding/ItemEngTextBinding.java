/*
 * Declares the typed binding for the item_eng_text layout, exposing the tvContent view as an
 * IvyCustomFontTextView, along with static inflate and bind factories. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.item_eng_text, and each bind overload ends in
 * the inherited bind with that id. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent(). Two subclasses, ItemEngTextBindingImpl and
 * ItemEngTextBindingLargeImpl, supply tvContent through the protected constructor.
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

public abstract class ItemEngTextBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvContent;

  /**
   * Both shown subclasses pass 0 for _localFieldCount.
   */
  protected ItemEngTextBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemEngTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemEngTextBinding>inflateInternal(inflater, R.layout.item_eng_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEngTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false leave the inflated root unattached, so the caller must add it
    // somewhere.
    return ViewDataBinding.<ItemEngTextBinding>inflateInternal(inflater, R.layout.item_eng_text, null, false, component);
  }

  public static ItemEngTextBinding bind(@NonNull View view) {
    // For a view already inflated from item_eng_text; the default component is filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEngTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for R.layout.item_eng_text and casts the result to
    // ItemEngTextBinding.
    return (ItemEngTextBinding)bind(component, view, R.layout.item_eng_text);
  }
}
