/*
 * Holds final references to the sixteen views of activity_edit_user_info and the static inflate
 * and bind entry points for that layout. The views include an avatar image, a nickname
 * AppCompatEditText, a birthday row with its label, the ivyBoy and ivyGirl rows with their
 * backgrounds and labels, a back ImageView and two gradient text views.
 * ActivityEditUserInfoBindingImpl fills every field. ActivityEditUserInfoBindingLargeImpl has no
 * flBabyPicContent or llBabyNick and passes null for both. Those two are therefore the only
 * @Nullable fields, and code using them must check for null first. Each field is set once in the
 * constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientImageView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBabyPic;

  /**
   * Null when the binding is an ActivityEditUserInfoBindingLargeImpl, whose layout lacks this
   * view.
   */
  @Nullable
  public final FrameLayout flBabyPicContent;

  @NonNull
  public final IvyGradientImageView ivBabyAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IvyGradientFrameLayout ivBoyBackground;

  @NonNull
  public final IvyGradientFrameLayout ivGirlBackground;

  @NonNull
  public final IvyGradientLinearLayout ivyBabyBirthday;

  @NonNull
  public final AppCompatEditText ivyBabyNick;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View ivyBoy;

  @NonNull
  public final View ivyGirl;

  @NonNull
  public final IvyGradientTextView ivyStore;

  /**
   * Null under ActivityEditUserInfoBindingLargeImpl, like flBabyPicContent.
   */
  @Nullable
  public final IvyGradientLinearLayout llBabyNick;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final IvyGradientTextView tvSkill;

  /**
   * Both subclasses pass views by position. Swapping two arguments of the same type, such as
   * ivBoyBackground and ivGirlBackground, still compiles but crosses the fields.
   */
  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBabyPic, FrameLayout flBabyPicContent,
      IvyGradientImageView ivBabyAvatar, ImageView ivBack, IvyGradientFrameLayout ivBoyBackground,
      IvyGradientFrameLayout ivGirlBackground, IvyGradientLinearLayout ivyBabyBirthday,
      AppCompatEditText ivyBabyNick, View ivyBoy, View ivyGirl, IvyGradientTextView ivyStore,
      IvyGradientLinearLayout llBabyNick, TextView tvBabyBirthday, TextView tvBoy, TextView tvGirl,
      IvyGradientTextView tvSkill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBabyPic = flBabyPic;
    this.flBabyPicContent = flBabyPicContent;
    this.ivBabyAvatar = ivBabyAvatar;
    this.ivBack = ivBack;
    this.ivBoyBackground = ivBoyBackground;
    this.ivGirlBackground = ivGirlBackground;
    this.ivyBabyBirthday = ivyBabyBirthday;
    this.ivyBabyNick = ivyBabyNick;
    this.ivyBoy = ivyBoy;
    this.ivyGirl = ivyGirl;
    this.ivyStore = ivyStore;
    this.llBabyNick = llBabyNick;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvSkill = tvSkill;
  }

  /**
   * Supplies the default component. Callers get the abstract type and should not assume which
   * subclass filled it, since the two treat the nullable fields differently.
   */
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_edit_user_info and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment; the caller places the returned root view itself.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library reads the view's tag to match it with this layout before the cast.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
