/*
 * Holds a typed reference to the RecyclerView rvNinePatch of the
 * section_eng_my_homework_nine_patch layout, and offers static factories that create it. Inflate
 * overloads call ViewDataBinding.inflateInternal with that layout id, and bind overloads call
 * ViewDataBinding.bind. The versions without a component fill in
 * DataBindingUtil.getDefaultComponent(). The binding only exposes the list view; any adapter or
 * layout manager has to be attached to rvNinePatch by the caller.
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

public abstract class SectionEngMyHomeworkNinePatchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNinePatch;

  /**
   * rvNinePatch is stored as given, with no null check; _localFieldCount is passed on to
   * ViewDataBinding.
   */
  protected SectionEngMyHomeworkNinePatchBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvNinePatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNinePatch = rvNinePatch;
  }

  @NonNull
  public static SectionEngMyHomeworkNinePatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot pass through, so the caller decides whether the inflated view joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngMyHomeworkNinePatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionEngMyHomeworkNinePatchBinding>inflateInternal(inflater, R.layout.section_eng_my_homework_nine_patch, root, attachToRoot, component);
  }

  @NonNull
  public static SectionEngMyHomeworkNinePatchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the returned root detached, so the caller must
    // attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngMyHomeworkNinePatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionEngMyHomeworkNinePatchBinding>inflateInternal(inflater, R.layout.section_eng_my_homework_nine_patch, null, false, component);
  }

  public static SectionEngMyHomeworkNinePatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionEngMyHomeworkNinePatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to come from
    // section_eng_my_homework_nine_patch.
    return (SectionEngMyHomeworkNinePatchBinding)bind(component, view, R.layout.section_eng_my_homework_nine_patch);
  }
}
