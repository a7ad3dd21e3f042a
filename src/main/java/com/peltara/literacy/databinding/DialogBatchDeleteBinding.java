/*
 * Gives typed access to the dialog_batch_delete layout. It holds seven child views: two text
 * views, two image views, a RecyclerView and two plain View fields. A subclass supplies these to
 * the constructor, which keeps them in public final fields. The inflate overloads all end in
 * inflateInternal with this layout id, using the default binding component unless one is passed.
 * The bind overloads cast the binding found for a view that is already inflated.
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
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogBatchDeleteBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView btnFinish;

  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IvyCustomFontTextView tvDelete;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vChooseAll;

  @NonNull
  public final View vDelete;

  /**
   * Takes the seven views in this exact parameter order, and a subclass must pass them to match.
   * The final fields then refer to the same views for the binding's life.
   */
  protected DialogBatchDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView btnFinish, ImageView ivChooseAll, ImageView ivDelete, RecyclerView recycler, IvyCustomFontTextView tvDelete, View vChooseAll, View vDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.ivChooseAll = ivChooseAll;
    this.ivDelete = ivDelete;
    this.recycler = recycler;
    this.tvDelete = tvDelete;
    this.vChooseAll = vChooseAll;
    this.vDelete = vDelete;
  }

  @NonNull
  public static DialogBatchDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBatchDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBatchDeleteBinding>inflateInternal(inflater, R.layout.dialog_batch_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBatchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBatchDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's XML layout parameters are ignored until some
    // parent adds the view.
    return ViewDataBinding.<DialogBatchDeleteBinding>inflateInternal(inflater, R.layout.dialog_batch_delete, null, false, component);
  }

  public static DialogBatchDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBatchDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_batch_delete, so that the seven
    // fields match its children.
    return (DialogBatchDeleteBinding)bind(component, view, R.layout.dialog_batch_delete);
  }
}
