/*
 * Exposes the fragment_eng_homework_title layout as a binding whose only public view is the
 * RecyclerView rvContents. Callers inflate it, with or without a parent, through the static
 * inflate overloads, or wrap an existing view with bind. The non-deprecated forms supply
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or the base bind with the layout resource.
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
import com.peltara.literacy.R;

public abstract class FragmentEngHomeworkTitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContents;

  protected FragmentEngHomeworkTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvContents) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the view it found for R.id.rvContents; the field is final, so it stays
    // fixed for the binding's life.
    this.rvContents = rvContents;
  }

  @NonNull
  public static FragmentEngHomeworkTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEngHomeworkTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEngHomeworkTitleBinding>inflateInternal(inflater, R.layout.fragment_eng_homework_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEngHomeworkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEngHomeworkTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to attach the returned root to a
    // container.
    return ViewDataBinding.<FragmentEngHomeworkTitleBinding>inflateInternal(inflater, R.layout.fragment_eng_homework_title, null, false, component);
  }

  public static FragmentEngHomeworkTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEngHomeworkTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base bind keyed on the layout resource rather than inflateInternal, since the view
    // tree already exists and only needs wrapping.
    return (FragmentEngHomeworkTitleBinding)bind(component, view, R.layout.fragment_eng_homework_title);
  }
}
