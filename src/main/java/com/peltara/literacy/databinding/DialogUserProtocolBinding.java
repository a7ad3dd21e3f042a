/*
 * Gives typed access to five views of R.layout.dialog_user_protocol: the TextView btnCancel, the
 * IvyGradientTextView btnOK, the CheckBox cb, and two IvyCustomFontTextViews, protocol and
 * tvCbInfo. Each inflate and bind overload ends in ViewDataBinding with that layout id, which
 * builds the concrete subclass. That subclass passes the five views to the protected constructor,
 * which stores them in final fields.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogUserProtocolBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final IvyGradientTextView btnOK;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final IvyCustomFontTextView protocol;

  @NonNull
  public final IvyCustomFontTextView tvCbInfo;

  /**
   * protocol and tvCbInfo share a type, so their order here is what keeps each field on the right
   * view.
   */
  protected DialogUserProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, IvyGradientTextView btnOK, CheckBox cb, IvyCustomFontTextView protocol, IvyCustomFontTextView tvCbInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cb = cb;
    this.protocol = protocol;
    this.tvCbInfo = tvCbInfo;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; the default
    // component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserProtocolBinding>inflateInternal(inflater, R.layout.dialog_user_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<DialogUserProtocolBinding>inflateInternal(inflater, R.layout.dialog_user_protocol, null, false, component);
  }

  public static DialogUserProtocolBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_user_protocol, as the layout id in the overload
    // below states.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUserProtocolBinding)bind(component, view, R.layout.dialog_user_protocol);
  }
}
