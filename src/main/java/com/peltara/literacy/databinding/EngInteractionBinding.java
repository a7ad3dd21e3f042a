/*
 * Abstract holder for the four views of the eng_interaction layout: a picture, a progress bar and
 * two custom-font text views. An instance comes either from inflating the layout through one of
 * the inflate overloads or from wrapping an already inflated view with bind. Both paths go through
 * the AndroidX data binding base class, which builds the concrete subclass and passes the located
 * views to the protected constructor. After that, the public final fields are the direct handles
 * for changing those views.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.peltara.library.uilibs.widget.progessbar.IvyProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class EngInteractionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyProgressBar progressBar;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final IvyCustomFontTextView tvPercent;

  /**
   * Receives views that the concrete subclass has already found in the tree. The fields are final,
   * so the set of views stays fixed for the life of the binding.
   */
  protected EngInteractionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, IvyProgressBar progressBar, IvyCustomFontTextView tvLessonTitle, IvyCustomFontTextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.progressBar = progressBar;
    this.tvLessonTitle = tvLessonTitle;
    this.tvPercent = tvPercent;
  }

  @NonNull
  public static EngInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil, which is null unless the app has
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters, and the binding's
    // root is the newly inflated view rather than the parent.
    return ViewDataBinding.<EngInteractionBinding>inflateInternal(inflater, R.layout.eng_interaction, root, attachToRoot, component);
  }

  @NonNull
  public static EngInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngInteractionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false for attaching, so the inflated root's layout params are not
    // resolved against any container.
    return ViewDataBinding.<EngInteractionBinding>inflateInternal(inflater, R.layout.eng_interaction, null, false, component);
  }

  public static EngInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngInteractionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view. The result is then
    // cast to this type.
    return (EngInteractionBinding)bind(component, view, R.layout.eng_interaction);
  }
}
