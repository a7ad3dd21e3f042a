/*
 * Declares the typed view fields of the activity_mine layout and the static ways to inflate it or
 * attach to an existing view. A subclass maps the view tree and hands each view to the protected
 * constructor, which stores it once in a public final field for callers to read directly. All
 * inflate and bind overloads end in a library call with R.layout.activity_mine, using either a
 * passed binding component or DataBindingUtil's default.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class ActivityMineBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and never changes. The NonNull mark depends on
   * the subclass finding the view.
   */
  @NonNull
  public final IvyGradientFrameLayout flUserAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserAvatarEdit;

  @NonNull
  public final RecyclerView rvMineBuild;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final IvyGradientTextView tvUserLogin;

  @NonNull
  public final TextView tvUserName;

  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyGradientFrameLayout flUserAvatar, ImageView ivBack, ImageView ivUserAvatar,
      ImageView ivUserAvatarEdit, RecyclerView rvMineBuild, TextView tvBabyName,
      IvyGradientTextView tvUserLogin, TextView tvUserName) {
    // The base class tracks as many observable local fields as _localFieldCount gives.
    super(_bindingComponent, _root, _localFieldCount);
    this.flUserAvatar = flUserAvatar;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarEdit = ivUserAvatarEdit;
    this.rvMineBuild = rvMineBuild;
    this.tvBabyName = tvBabyName;
    this.tvUserLogin = tvUserLogin;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overload for inflating under a parent, optionally attaching to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding class it holds for that layout,
    // typed here as ActivityMineBinding.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view tree.
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
  }

  public static ActivityMineBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_mine.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.activity_mine, the id passed to the lookup.
    return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
  }
}
