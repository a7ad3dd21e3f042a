/*
 * Gives typed access to the three text views of the user_info_identity_dialog layout. The inflate
 * overloads build a new view tree from that layout, and bind wraps one that already exists; both
 * hand back an instance of a concrete subclass whose constructor fills the final view fields. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which does the work.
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

public abstract class UserInfoIdentityDialogBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvBabyDad;

  @NonNull
  public final IvyCustomFontTextView tvBabyMom;

  @NonNull
  public final IvyCustomFontTextView tvCancel;

  /**
   * Subclasses pass in the views found in the inflated tree. Because the fields are final, each
   * reference stays fixed for the life of the binding.
   */
  protected UserInfoIdentityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvBabyDad, IvyCustomFontTextView tvBabyMom, IvyCustomFontTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBabyDad = tvBabyDad;
    this.tvBabyMom = tvBabyMom;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static UserInfoIdentityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoIdentityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserInfoIdentityDialogBinding>inflateInternal(inflater, R.layout.user_info_identity_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoIdentityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoIdentityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached, so adding
    // binding.getRoot() to a container or window is left to the caller.
    return ViewDataBinding.<UserInfoIdentityDialogBinding>inflateInternal(inflater, R.layout.user_info_identity_dialog, null, false, component);
  }

  public static UserInfoIdentityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoIdentityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared helper returns the base type, so the result is cast here.
    return (UserInfoIdentityDialogBinding)bind(component, view, R.layout.user_info_identity_dialog);
  }
}
