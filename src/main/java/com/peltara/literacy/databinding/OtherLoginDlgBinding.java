/*
 * Gives callers a typed handle on the other_login_dlg layout. Every static inflate and bind call
 * passes that layout id to ViewDataBinding, and the concrete subclass it builds fills the two text
 * fields in its constructor. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take one.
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

public abstract class OtherLoginDlgBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view mapped to tvCancel, and non-null for the life of the
   * binding.
   */
  @NonNull
  public final IvyCustomFontTextView tvCancel;

  /**
   * Set once by the constructor from the view mapped to tvLogin.
   */
  @NonNull
  public final IvyCustomFontTextView tvLogin;

  /**
   * The subclass passes the already-cast views here, so both fields are final and fixed before any
   * rebind can run.
   */
  protected OtherLoginDlgBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvCancel, IvyCustomFontTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public static OtherLoginDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherLoginDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherLoginDlgBinding>inflateInternal(inflater, R.layout.other_login_dlg, root, attachToRoot, component);
  }

  @NonNull
  public static OtherLoginDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtherLoginDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OtherLoginDlgBinding>inflateInternal(inflater, R.layout.other_login_dlg, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view should be the root of other_login_dlg, because
   * that layout id decides which binding is built.
   */
  public static OtherLoginDlgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtherLoginDlgBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtherLoginDlgBinding)bind(component, view, R.layout.other_login_dlg);
  }
}
