/*
 * Gives typed access to two views of R.layout.dialog_rules, tvRules and vBackground. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with that layout id, and bind reaches
 * ViewDataBinding.bind with it. Either way the returned object is the concrete subclass, whose
 * constructor passes both views to the protected constructor here.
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

public abstract class DialogRulesBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvRules;

  @NonNull
  public final View vBackground;

  /**
   * Argument order matters: callers pass tvRules before vBackground, matching the slot order in
   * the concrete binding.
   */
  protected DialogRulesBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvRules, View vBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRules = tvRules;
    this.vBackground = vBackground;
  }

  @NonNull
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Swaps in DataBindingUtil's default component; passing one explicitly goes through the
    // @Deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRulesBinding>inflateInternal(inflater, R.layout.dialog_rules, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRulesBinding>inflateInternal(inflater, R.layout.dialog_rules, null, false, component);
  }

  public static DialogRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding build the binding for dialog_rules, which is what lets
    // the result be cast to this type.
    return (DialogRulesBinding)bind(component, view, R.layout.dialog_rules);
  }
}
