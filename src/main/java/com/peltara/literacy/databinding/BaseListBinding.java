/*
 * Holds typed, final references to the base_list layout: a nested LayoutEmptyBinding for an
 * included layout, a RecyclerView, a RefreshLoadMoreLayout, an IvyTitleBar and three containers.
 * The constructor stores each reference and calls setContainedBinding on the nested binding,
 * making this binding its container. All inflate and bind overloads route to ViewDataBinding with
 * R.layout.base_list. When no component is given they use DataBindingUtil.getDefaultComponent().
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.refresh.smart.RefreshLoadMoreLayout;
import com.peltara.library.uilibs.widget.titlebar.IvyTitleBar;
import com.peltara.literacy.R;

public abstract class BaseListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A field called root, separate from the _root constructor argument. In BaseListBindingImpl both
   * receive the same top-level FrameLayout, slot 0.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RefreshLoadMoreLayout smartRefresh;

  @NonNull
  public final IvyTitleBar titleBar;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final FrameLayout vHeaderContainer;

  /**
   * _localFieldCount counts the observed fields. The concrete subclass passes 1, for emptyLayout.
   */
  protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout, RecyclerView recycler, FrameLayout root,
      RefreshLoadMoreLayout smartRefresh, IvyTitleBar titleBar, LinearLayout vContent,
      FrameLayout vHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    // Registers the included binding under this one as soon as the field is set.
    // BaseListBindingImpl then forwards invalidation, pending checks and binding passes to
    // emptyLayout, so the field must be non-null.
    setContainedBinding(this.emptyLayout);
    this.recycler = recycler;
    this.root = root;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.vContent = vContent;
    this.vHeaderContainer = vHeaderContainer;
  }

  /**
   * attachToRoot true adds the tree to root. Otherwise root, if any, only lends layout parameters.
   */
  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseListBinding>inflateInternal(inflater, R.layout.base_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseListBinding>inflateInternal(inflater, R.layout.base_list, null, false, component);
  }

  /**
   * The view should be a base_list root, because the lookup uses that layout id.
   */
  public static BaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseListBinding)bind(component, view, R.layout.base_list);
  }
}
