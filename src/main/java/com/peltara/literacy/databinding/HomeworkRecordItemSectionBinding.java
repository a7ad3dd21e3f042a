/*
 * Gives typed, non-null handles to the four id-tagged views of homework_record_item_section. It
 * also offers static entry points that either inflate that layout or attach to a view already
 * inflated from it. Every inflate path ends in ViewDataBinding.inflateInternal with the same
 * layout resource, and every bind path ends in ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the
 * views and passes them to the constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class HomeworkRecordItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecordDelete;

  @NonNull
  public final ImageView ivRecordPlay;

  @NonNull
  public final LinearLayout llRecordContent;

  @NonNull
  public final IvyCustomFontTextView tvRecordDuration;

  /**
   * The fields are final and set only here. Callers must keep the parameter order, because the two
   * ImageView arguments have the same type and the compiler cannot catch a swap.
   */
  protected HomeworkRecordItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecordDelete, ImageView ivRecordPlay, LinearLayout llRecordContent, IvyCustomFontTextView tvRecordDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecordDelete = ivRecordDelete;
    this.ivRecordPlay = ivRecordPlay;
    this.llRecordContent = llRecordContent;
    this.tvRecordDuration = tvRecordDuration;
  }

  @NonNull
  public static HomeworkRecordItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkRecordItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters for the inflated
    // view; when it is true, the view is also added to root.
    return ViewDataBinding.<HomeworkRecordItemSectionBinding>inflateInternal(inflater, R.layout.homework_record_item_section, root, attachToRoot, component);
  }

  @NonNull
  public static HomeworkRecordItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkRecordItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<HomeworkRecordItemSectionBinding>inflateInternal(inflater, R.layout.homework_record_item_section, null, false, component);
  }

  public static HomeworkRecordItemSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeworkRecordItemSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view came from homework_record_item_section, because the library picks
    // the binding class by layout resource.
    return (HomeworkRecordItemSectionBinding)bind(component, view, R.layout.homework_record_item_section);
  }
}
