/*
 * Exposes the single gradient text view of the item_eng_footer layout as the final field
 * ivyFinishBtn, and offers static factories for the binding. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.item_eng_footer to inflateInternal, or to bind for a view that already exists.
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

public abstract class ItemEngFooterBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyFinishBtn;

  /**
   * The subclass passes the already cast IvyGradientTextView, which is stored once and never
   * reassigned.
   */
  protected ItemEngFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivyFinishBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyFinishBtn = ivyFinishBtn;
  }

  @NonNull
  public static ItemEngFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the views are added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemEngFooterBinding>inflateInternal(inflater, R.layout.item_eng_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEngFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false create the views unattached, without parent layout parameters.
    return ViewDataBinding.<ItemEngFooterBinding>inflateInternal(inflater, R.layout.item_eng_footer, null, false, component);
  }

  public static ItemEngFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEngFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_eng_footer.
    return (ItemEngFooterBinding)bind(component, view, R.layout.item_eng_footer);
  }
}
