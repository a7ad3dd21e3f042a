/*
 * Gives callers typed access to the twelve views of the activity_user_info layout, and the ways to
 * obtain that access. The inflate methods build a new view tree from R.layout.activity_user_info,
 * while bind wraps a tree that already exists. Each short overload passes DataBindingUtil's
 * default component to its deprecated counterpart, which does the work through ViewDataBinding. A
 * subclass finds the views and hands them to the protected constructor, which stores each in a
 * final field. Callers then read those fields directly once inflation returns.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBabyEdit;

  @NonNull
  public final IvyRoundedImageView ivBabyAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderPic;

  @NonNull
  public final ImageView ivHeaderPicEdit;

  @NonNull
  public final LinearLayout llUserIdentity;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final IvyCustomFontTextView tvBabyGender;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final IvyCustomFontTextView tvUserIdentity;

  @NonNull
  public final IvyCustomFontTextView tvUserName;

  /**
   * Each view argument is stored once and never reassigned. _localFieldCount tells ViewDataBinding
   * how many observable fields it must track, and both subclasses shown pass 0.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBabyEdit, IvyRoundedImageView ivBabyAvatar, ImageView ivBack, ImageView ivHeaderPic, ImageView ivHeaderPicEdit, LinearLayout llUserIdentity, LinearLayout llUserName, TextView tvBabyBirthday, IvyCustomFontTextView tvBabyGender, TextView tvBabyName, IvyCustomFontTextView tvUserIdentity, IvyCustomFontTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBabyEdit = flBabyEdit;
    this.ivBabyAvatar = ivBabyAvatar;
    this.ivBack = ivBack;
    this.ivHeaderPic = ivHeaderPic;
    this.ivHeaderPicEdit = ivHeaderPicEdit;
    this.llUserIdentity = llUserIdentity;
    this.llUserName = llUserName;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBabyGender = tvBabyGender;
    this.tvBabyName = tvBabyName;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserName = tvUserName;
  }

  /**
   * With a non-null root and attachToRoot false, LayoutInflater uses root only to build layout
   * params and does not add the view, so the caller attaches it later.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the overload the other inflate method with a parent delegates to. inflateInternal
   * inflates the layout and returns the binding object created for its root.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place it itself.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * Does no inflation: view must be the root of a tree already inflated from activity_user_info.
   * The cast in the two-argument form relies on the library returning a binding for that same
   * layout.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
