/*
 * Declares typed handles for the five id-bearing views of the sys_topic_content layout, along with
 * the static ways to obtain a binding for it. A concrete subclass finds the views by id and hands
 * them to the protected constructor, after which callers use the public final fields directly.
 * inflate creates the view tree from R.layout.sys_topic_content, and bind wraps a tree that is
 * already inflated. The shorter overloads pass DataBindingUtil's default component to the
 * deprecated ones that accept it.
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

public abstract class SysTopicContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContentLine;

  @NonNull
  public final ImageView ivTopicPic;

  @NonNull
  public final RecyclerView rvUnitLine;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final IvyCustomFontTextView tvTopicTitle;

  /**
   * Stores each view once; the fields are final and never change afterwards.
   */
  protected SysTopicContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivContentLine, ImageView ivTopicPic, RecyclerView rvUnitLine, RecyclerView rvUnits, IvyCustomFontTextView tvTopicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContentLine = ivContentLine;
    this.ivTopicPic = ivTopicPic;
    this.rvUnitLine = rvUnitLine;
    this.rvUnits = rvUnits;
    this.tvTopicTitle = tvTopicTitle;
  }

  @NonNull
  public static SysTopicContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root. With false, root, if given, is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysTopicContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SysTopicContentBinding>inflateInternal(inflater, R.layout.sys_topic_content, root, attachToRoot, component);
  }

  @NonNull
  public static SysTopicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysTopicContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned root is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<SysTopicContentBinding>inflateInternal(inflater, R.layout.sys_topic_content, null, false, component);
  }

  public static SysTopicContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SysTopicContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (SysTopicContentBinding)bind(component, view, R.layout.sys_topic_content);
  }
}
