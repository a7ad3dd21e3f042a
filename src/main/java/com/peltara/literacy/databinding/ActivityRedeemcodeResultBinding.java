/*
 * Exposes the two ID'd views of R.layout.activity_redeemcode_result, redeemCodeText and
 * rtRedeemCode, and the static ways to get a binding for that layout. Each inflate overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That
 * twin inflates the layout through inflateInternal. bind works the same way for a view that is
 * already inflated. The fields are final and set once by the protected constructor, which
 * subclasses call with the views they found.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityRedeemcodeResultBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView redeemCodeText;

  @NonNull
  public final View rtRedeemCode;

  /**
   * Subclasses pass the views in. The fields are final, so a binding never switches to a different
   * view later.
   */
  protected ActivityRedeemcodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView redeemCodeText, View rtRedeemCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemCodeText = redeemCodeText;
    this.rtRedeemCode = rtRedeemCode;
  }

  @NonNull
  public static ActivityRedeemcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedeemcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedeemcodeResultBinding>inflateInternal(inflater, R.layout.activity_redeemcode_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedeemcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedeemcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is left unattached.
    return ViewDataBinding.<ActivityRedeemcodeResultBinding>inflateInternal(inflater, R.layout.activity_redeemcode_result, null, false, component);
  }

  public static ActivityRedeemcodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedeemcodeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_redeemcode_result layout.
    return (ActivityRedeemcodeResultBinding)bind(component, view, R.layout.activity_redeemcode_result);
  }
}
