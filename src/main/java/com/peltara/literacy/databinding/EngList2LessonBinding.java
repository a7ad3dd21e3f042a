/*
 * Abstract holder for the four views of the eng_list2_lesson layout: a finish label image, a
 * lesson picture, a custom-font title and a card view typed as plain View. Callers inflate the
 * layout through an inflate overload or wrap an existing view with bind. The short overloads pass
 * DataBindingUtil's default component to the deprecated forms, which call the AndroidX base class
 * with this layout's id. The base class builds the concrete subclass and fills the final fields
 * through the protected constructor.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class EngList2LessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFinishLabel;

  @NonNull
  public final ImageView ivLessonPic;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final View vLessonCard;

  /**
   * Views arrive already located in the tree. Concrete subclasses must pass them in this order.
   */
  protected EngList2LessonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFinishLabel, ImageView ivLessonPic, IvyCustomFontTextView tvLessonTitle, View vLessonCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinishLabel = ivFinishLabel;
    this.ivLessonPic = ivLessonPic;
    this.tvLessonTitle = tvLessonTitle;
    this.vLessonCard = vLessonCard;
  }

  @NonNull
  public static EngList2LessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngList2LessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the new view is returned
    // unattached.
    return ViewDataBinding.<EngList2LessonBinding>inflateInternal(inflater, R.layout.eng_list2_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static EngList2LessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngList2LessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<EngList2LessonBinding>inflateInternal(inflater, R.layout.eng_list2_lesson, null, false, component);
  }

  public static EngList2LessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngList2LessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (EngList2LessonBinding)bind(component, view, R.layout.eng_list2_lesson);
  }
}
