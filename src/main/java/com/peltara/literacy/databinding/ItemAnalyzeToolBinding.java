/*
 * Exposes tvTitle from item_analyze_tool as a typed, non-null field, together with static inflate
 * and bind factories. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_analyze_tool. A
 * subclass resolves tvTitle and passes it to the protected constructor.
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

public abstract class ItemAnalyzeToolBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * tvTitle is final and assigned once, after the superclass constructor has run.
   */
  protected ItemAnalyzeToolBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, a non-null root only provides layout parameters; if it is true,
    // the inflated view is also added to it.
    return ViewDataBinding.<ItemAnalyzeToolBinding>inflateInternal(inflater, R.layout.item_analyze_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned view is detached and its layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<ItemAnalyzeToolBinding>inflateInternal(inflater, R.layout.item_analyze_tool, null, false, component);
  }

  public static ItemAnalyzeToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnalyzeToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view was inflated from item_analyze_tool, since the library
    // picks the binding class by layout resource.
    return (ItemAnalyzeToolBinding)bind(component, view, R.layout.item_analyze_tool);
  }
}
