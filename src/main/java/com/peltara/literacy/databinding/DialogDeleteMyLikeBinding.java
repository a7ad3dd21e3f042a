/*
 * Holds typed references to the four views of the dialog_delete_my_like layout: the ImageView
 * ivExit, the gradient text views ivyDel and ivyExit, and the TextView tvTip. The inflate
 * overloads create the layout together with the binding, and the bind overloads wrap a view that
 * was inflated elsewhere. All of them end in ViewDataBinding with R.layout.dialog_delete_my_like,
 * and the overloads without a component use DataBindingUtil's default one. The final fields are
 * set once by the protected constructor.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class DialogDeleteMyLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final IvyGradientTextView ivyDel;

  @NonNull
  public final IvyGradientTextView ivyExit;

  @NonNull
  public final TextView tvTip;

  /**
   * DialogDeleteMyLikeBindingImpl passes 0 local fields and views already found in the tree, so
   * nothing is observed and the references never change.
   */
  protected DialogDeleteMyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExit, IvyGradientTextView ivyDel, IvyGradientTextView ivyExit, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.ivyDel = ivyDel;
    this.ivyExit = ivyExit;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogDeleteMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_delete_my_like, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDeleteMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates by layout id and creates the binding that matches it. With attachToRoot
    // true, the view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_my_like, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteMyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_delete_my_like, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDeleteMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout params are not applied until the view is added to
    // one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_my_like, null, false, component);
  }

  public static DialogDeleteMyLikeBinding bind(@NonNull View view) {
    // The view should be the root of dialog_delete_my_like.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogDeleteMyLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding result from the base bind.
    return (DialogDeleteMyLikeBinding)bind(component, view, R.layout.dialog_delete_my_like);
  }
}
