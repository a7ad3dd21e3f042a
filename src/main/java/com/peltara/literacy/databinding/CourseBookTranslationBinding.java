/*
 * Gives typed access to the course_book_translation layout: two image views, an ArrowPopupLayout
 * and three IvyCustomFontTextView views. A subclass pulls these from the views mapBindings
 * collects and passes them to the constructor, which keeps them in public final fields. The
 * inflate overloads all end in inflateInternal with this layout id, and the bind overloads cast
 * the binding found for a view that is already inflated. Both CourseBookTranslationBindingImpl and
 * CourseBookTranslationBindingLargeImpl extend this type.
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
import com.peltara.library.uilibs.widget.popup.ArrowPopupLayout;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class CourseBookTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ArrowPopupLayout shadow;

  @NonNull
  public final IvyCustomFontTextView tvContent;

  @NonNull
  public final IvyCustomFontTextView tvWord;

  @NonNull
  public final IvyCustomFontTextView tvWordPhonetic;

  /**
   * The parameter order matches bindings slots 1 to 6 in both subclasses. The fields are final, so
   * each one refers to the same view for the binding's whole life.
   */
  protected CourseBookTranslationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivPlay, ArrowPopupLayout shadow, IvyCustomFontTextView tvContent, IvyCustomFontTextView tvWord, IvyCustomFontTextView tvWordPhonetic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.shadow = shadow;
    this.tvContent = tvContent;
    this.tvWord = tvWord;
    this.tvWordPhonetic = tvWordPhonetic;
  }

  @NonNull
  public static CourseBookTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseBookTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseBookTranslationBinding>inflateInternal(inflater, R.layout.course_book_translation, root, attachToRoot, component);
  }

  @NonNull
  public static CourseBookTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseBookTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's XML layout parameters are ignored until some
    // parent adds the view.
    return ViewDataBinding.<CourseBookTranslationBinding>inflateInternal(inflater, R.layout.course_book_translation, null, false, component);
  }

  public static CourseBookTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseBookTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from course_book_translation; otherwise the six
    // fields would not match its children.
    return (CourseBookTranslationBinding)bind(component, view, R.layout.course_book_translation);
  }
}
