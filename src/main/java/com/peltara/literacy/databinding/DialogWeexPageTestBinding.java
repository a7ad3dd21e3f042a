/*
 * Exposes the nine id-tagged views of the dialog_weex_page_test layout as public final fields,
 * including a RadioGroup that holds landscape and portrait RadioButtons. The static inflate
 * overloads build the hierarchy from that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view already inflated from it. Either way, a concrete subclass locates the
 * views and hands them to the protected constructor. Overloads without a component argument fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogWeexPageTestBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyAddParam;

  @NonNull
  public final IvyGradientTextView ivyJumpBtn;

  @NonNull
  public final RadioButton rbLandscapeBtn;

  @NonNull
  public final RadioButton rbPortraitBtn;

  @NonNull
  public final RadioGroup rgBtn;

  @NonNull
  public final IvyCustomFontTextView tvEditWeexPagePath;

  @NonNull
  public final IvyCustomFontTextView tvParamsDetail;

  @NonNull
  public final IvyCustomFontTextView tvWeexParamKey;

  @NonNull
  public final IvyCustomFontTextView tvWeexParamValue;

  /**
   * Only stores what a subclass passes in; arguments are matched by position, so a subclass that
   * casts its slots in a different order would silently swap same-typed fields such as the four
   * IvyCustomFontTextViews.
   */
  protected DialogWeexPageTestBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivyAddParam, IvyGradientTextView ivyJumpBtn, RadioButton rbLandscapeBtn, RadioButton rbPortraitBtn, RadioGroup rgBtn, IvyCustomFontTextView tvEditWeexPagePath, IvyCustomFontTextView tvParamsDetail, IvyCustomFontTextView tvWeexParamKey, IvyCustomFontTextView tvWeexParamValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyAddParam = ivyAddParam;
    this.ivyJumpBtn = ivyJumpBtn;
    this.rbLandscapeBtn = rbLandscapeBtn;
    this.rbPortraitBtn = rbPortraitBtn;
    this.rgBtn = rgBtn;
    this.tvEditWeexPagePath = tvEditWeexPagePath;
    this.tvParamsDetail = tvParamsDetail;
    this.tvWeexParamKey = tvWeexParamKey;
    this.tvWeexParamValue = tvWeexParamValue;
  }

  @NonNull
  public static DialogWeexPageTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWeexPageTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWeexPageTestBinding>inflateInternal(inflater, R.layout.dialog_weex_page_test, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWeexPageTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWeexPageTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached hierarchy, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<DialogWeexPageTestBinding>inflateInternal(inflater, R.layout.dialog_weex_page_test, null, false, component);
  }

  public static DialogWeexPageTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWeexPageTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from dialog_weex_page_test; the
    // layout id tells ViewDataBinding which binding class to produce.
    return (DialogWeexPageTestBinding)bind(component, view, R.layout.dialog_weex_page_test);
  }
}
