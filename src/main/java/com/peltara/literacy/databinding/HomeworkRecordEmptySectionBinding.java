/*
 * Gives typed access to the homework_record_empty_section layout, exposing its LinearLayout
 * llRecordEmpty as a public final field. Static inflate overloads build the view tree and binding
 * from a LayoutInflater, with or without a parent, and bind wraps a view already holding the
 * layout. The non-deprecated forms add DataBindingUtil's default component and delegate to the
 * deprecated ones, which call inflateInternal or the base bind with the layout resource.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class HomeworkRecordEmptySectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRecordEmpty;

  protected HomeworkRecordEmptySectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRecordEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass located, so the view can be read here without
    // findViewById.
    this.llRecordEmpty = llRecordEmpty;
  }

  @NonNull
  public static HomeworkRecordEmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkRecordEmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise a non-null root only supplies
    // layout params.
    return ViewDataBinding.<HomeworkRecordEmptySectionBinding>inflateInternal(inflater, R.layout.homework_record_empty_section, root, attachToRoot, component);
  }

  @NonNull
  public static HomeworkRecordEmptySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkRecordEmptySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root to a
    // container.
    return ViewDataBinding.<HomeworkRecordEmptySectionBinding>inflateInternal(inflater, R.layout.homework_record_empty_section, null, false, component);
  }

  public static HomeworkRecordEmptySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeworkRecordEmptySectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeworkRecordEmptySectionBinding)bind(component, view, R.layout.homework_record_empty_section);
  }
}
