/*
 * Gives typed access to twelve views of the dialog_test_change_base_url layout. These are two
 * IvyButtons, a RadioGroup with four RadioButtons, a ClearEditText, two custom-font text views, a
 * close ImageView and an UnTouchRecyclerView. Callers either inflate the layout with an inflate
 * overload or wrap an already inflated view with bind. ViewDataBinding builds the concrete
 * subclass, whose constructor hands the located views here to be stored in public final fields.
 * The overloads with a component parameter are deprecated, and the rest pass DataBindingUtil's
 * default component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.button.IvyButton;
import com.peltara.library.uilibs.widget.editText.ClearEditText;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogTestChangeBaseUrlBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters share one alphabetical order by name, from changeBaseUrl to
   * tvTip. The Impl's casts rely on that order.
   */
  @NonNull
  public final IvyButton changeBaseUrl;

  @NonNull
  public final UnTouchRecyclerView cvRecycler;

  @NonNull
  public final ImageView ivCloseDl;

  @NonNull
  public final RadioButton rbAlphaBtn;

  @NonNull
  public final RadioButton rbDIYHostBtn;

  @NonNull
  public final RadioButton rbReleaseBtn;

  @NonNull
  public final RadioButton rbReleaseTestBtn;

  @NonNull
  public final IvyButton recoverBaseUrl;

  /**
   * Exposed separately from the four RadioButton fields. The binding records no link between them,
   * so any selection logic works on these views directly.
   */
  @NonNull
  public final RadioGroup rgBtn;

  @NonNull
  public final ClearEditText tvEditPrefix;

  @NonNull
  public final IvyCustomFontTextView tvRecommendTip;

  @NonNull
  public final IvyCustomFontTextView tvTip;

  /**
   * The order must match the casts in DialogTestChangeBaseUrlBindingImpl. The four RadioButtons,
   * the two IvyButtons and the two text views share types, so swapping any pair would still
   * compile but wire fields to the wrong views.
   */
  protected DialogTestChangeBaseUrlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IvyButton changeBaseUrl, UnTouchRecyclerView cvRecycler,
      ImageView ivCloseDl, RadioButton rbAlphaBtn, RadioButton rbDIYHostBtn,
      RadioButton rbReleaseBtn, RadioButton rbReleaseTestBtn, IvyButton recoverBaseUrl,
      RadioGroup rgBtn, ClearEditText tvEditPrefix, IvyCustomFontTextView tvRecommendTip,
      IvyCustomFontTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeBaseUrl = changeBaseUrl;
    this.cvRecycler = cvRecycler;
    this.ivCloseDl = ivCloseDl;
    this.rbAlphaBtn = rbAlphaBtn;
    this.rbDIYHostBtn = rbDIYHostBtn;
    this.rbReleaseBtn = rbReleaseBtn;
    this.rbReleaseTestBtn = rbReleaseTestBtn;
    this.recoverBaseUrl = recoverBaseUrl;
    this.rgBtn = rgBtn;
    this.tvEditPrefix = tvEditPrefix;
    this.tvRecommendTip = tvRecommendTip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogTestChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTestChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root. With attachToRoot true the view is added to root; otherwise root only
    // supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<DialogTestChangeBaseUrlBinding>inflateInternal(inflater, R.layout.dialog_test_change_base_url, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTestChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTestChangeBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and keeps no parent layout
    // parameters.
    return ViewDataBinding.<DialogTestChangeBaseUrlBinding>inflateInternal(inflater, R.layout.dialog_test_change_base_url, null, false, component);
  }

  public static DialogTestChangeBaseUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTestChangeBaseUrlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding for the binding of a view inflated from dialog_test_change_base_url and
    // casts it to this type.
    return (DialogTestChangeBaseUrlBinding)bind(component, view, R.layout.dialog_test_change_base_url);
  }
}
