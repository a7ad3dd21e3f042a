/*
 * Base binding for the exit dialog layout, exposing its cancel and confirm text views. The static
 * inflate and bind overloads without a component argument supply the default component and forward
 * to the overloads marked @Deprecated. Those overloads pass R.layout.mine_exit_dialog to
 * ViewDataBinding, which builds the concrete binding and passes the two located views into the
 * protected constructor.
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

public abstract class MineExitDialogBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvCancel;

  @NonNull
  public final IvyCustomFontTextView tvConfirm;

  /**
   * tvCancel and tvConfirm share a type, so swapping their order would compile and attach each
   * action to the other view.
   */
  protected MineExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvCancel, IvyCustomFontTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static MineExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the dialog tree joins root or only takes its layout parameters.
    return ViewDataBinding.<MineExitDialogBinding>inflateInternal(inflater, R.layout.mine_exit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MineExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent returns a detached tree that a dialog can then use as its content.
    return ViewDataBinding.<MineExitDialogBinding>inflateInternal(inflater, R.layout.mine_exit_dialog, null, false, component);
  }

  public static MineExitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineExitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from mine_exit_dialog; the cast relies on it.
    return (MineExitDialogBinding)bind(component, view, R.layout.mine_exit_dialog);
  }
}
