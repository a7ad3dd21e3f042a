/*
 * Typed access to three views of the window_analyze_tool layout: btnCatch, btnClose and the
 * RecyclerView recycler. inflate creates the tree from that layout, with or without a parent, and
 * bind wraps a tree created elsewhere. Each returns an instance of a concrete subclass, since this
 * class is abstract. Overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated ones that do the work.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class WindowAnalyzeToolBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView btnCatch;

  @NonNull
  public final IvyGradientTextView btnClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * btnCatch is an IvyCustomFontTextView and btnClose an IvyGradientTextView. A layout change that
   * swaps their widget classes must change these parameter types and the subclass casts too.
   */
  protected WindowAnalyzeToolBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView btnCatch, IvyGradientTextView btnClose, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCatch = btnCatch;
    this.btnClose = btnClose;
    this.recycler = recycler;
  }

  @NonNull
  public static WindowAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowAnalyzeToolBinding>inflateInternal(inflater, R.layout.window_analyze_tool, root, attachToRoot, component);
  }

  @NonNull
  public static WindowAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowAnalyzeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, with no layout
    // parameters taken from the XML.
    return ViewDataBinding.<WindowAnalyzeToolBinding>inflateInternal(inflater, R.layout.window_analyze_tool, null, false, component);
  }

  public static WindowAnalyzeToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowAnalyzeToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowAnalyzeToolBinding)bind(component, view, R.layout.window_analyze_tool);
  }
}
