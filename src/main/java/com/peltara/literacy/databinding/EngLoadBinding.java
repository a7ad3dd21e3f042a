/*
 * Exposes the views of the eng_load layout as public final fields and offers static ways to get an
 * instance, either by inflating R.layout.eng_load or by wrapping a view already inflated from it.
 * Concrete subclasses pass in the views they found, and this class only stores them after the base
 * ViewDataBinding is set up. Every factory method sends the layout id to the library, which picks
 * the subclass and returns it cast to this type. The short overloads fill in DataBindingUtil's
 * default component and defer to the ones that take a component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.peltara.library.uilibs.widget.progessbar.IvyProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class EngLoadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAnnounce;

  @NonNull
  public final ImageView ivLoadingTip;

  @NonNull
  public final IvyProgressBar progressBar;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final IvyCustomFontTextView tvPercent;

  /**
   * The base constructor runs first so binding state exists before the view fields are assigned;
   * the field values come straight from the subclass's mapped array.
   */
  protected EngLoadBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAnnounce, ImageView ivLoadingTip, IvyProgressBar progressBar, IvyCustomFontTextView tvLessonTitle, IvyCustomFontTextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAnnounce = flAnnounce;
    this.ivLoadingTip = ivLoadingTip;
    this.progressBar = progressBar;
    this.tvLessonTitle = tvLessonTitle;
    this.tvPercent = tvPercent;
  }

  @NonNull
  public static EngLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which may be null, and otherwise behaves like the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EngLoadBinding>inflateInternal(inflater, R.layout.eng_load, root, attachToRoot, component);
  }

  @NonNull
  public static EngLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<EngLoadBinding>inflateInternal(inflater, R.layout.eng_load, null, false, component);
  }

  public static EngLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view inflated from R.layout.eng_load; the cast assumes
    // the library returns a binding for that layout.
    return (EngLoadBinding)bind(component, view, R.layout.eng_load);
  }
}
