/*
 * Declares the view fields of the user_info_baby_nick_edit_dialog layout, an edit text, a clear
 * image and two text views, plus the static ways to obtain a binding for it. The concrete subclass
 * maps these views out of the root and hands them to the protected constructor in that order, and
 * the fields stay final afterwards. Callers either inflate a new view tree through inflateInternal
 * or bind a tree already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class UserInfoBabyNickEditDialogBinding extends ViewDataBinding {
  @NonNull
  public final IvyFontEditText etUserName;

  @NonNull
  public final ImageView ivUserNameClear;

  @NonNull
  public final IvyCustomFontTextView tvCancel;

  @NonNull
  public final IvyCustomFontTextView tvConfirm;

  /**
   * Argument order must match the subclass's slots 1 to 4; swapping tvCancel and tvConfirm, which
   * share a type, would compile but bind the wrong views.
   */
  protected UserInfoBabyNickEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyFontEditText etUserName, ImageView ivUserNameClear, IvyCustomFontTextView tvCancel, IvyCustomFontTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserName = etUserName;
    this.ivUserNameClear = ivUserNameClear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static UserInfoBabyNickEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoBabyNickEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the new view.
    return ViewDataBinding.<UserInfoBabyNickEditDialogBinding>inflateInternal(inflater, R.layout.user_info_baby_nick_edit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoBabyNickEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoBabyNickEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<UserInfoBabyNickEditDialogBinding>inflateInternal(inflater, R.layout.user_info_baby_nick_edit_dialog, null, false, component);
  }

  public static UserInfoBabyNickEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoBabyNickEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the bound view having come from this layout.
    return (UserInfoBabyNickEditDialogBinding)bind(component, view, R.layout.user_info_baby_nick_edit_dialog);
  }
}
