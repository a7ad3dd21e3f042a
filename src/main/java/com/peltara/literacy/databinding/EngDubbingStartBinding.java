/*
 * Exposes seven id-tagged views of the eng_dubbing_start layout as public final fields, among them
 * two IvyButtons, a CardView, a MyPlayerView and a gradient mask view. The inflate overloads
 * create the views through ViewDataBinding.inflateInternal with R.layout.eng_dubbing_start, while
 * the bind overloads wrap a view that is already inflated. A concrete subclass then finds the
 * views and passes them to the protected constructor. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.button.IvyButton;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.video.MyPlayerView;

public abstract class EngDubbingStartBinding extends ViewDataBinding {
  @NonNull
  public final IvyButton btn1;

  @NonNull
  public final IvyButton btn2;

  @NonNull
  public final CardView card;

  @NonNull
  public final MyPlayerView playerView;

  @NonNull
  public final IvyCustomFontTextView tvButton1;

  @NonNull
  public final IvyCustomFontTextView tvButton2;

  @NonNull
  public final IvyGradientView vCoverBottomMask;

  /**
   * Arguments arrive by position, so btn1 and btn2, or tvButton1 and tvButton2, would swap
   * silently if a subclass passed its slots out of order.
   */
  protected EngDubbingStartBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyButton btn1, IvyButton btn2, CardView card, MyPlayerView playerView, IvyCustomFontTextView tvButton1, IvyCustomFontTextView tvButton2, IvyGradientView vCoverBottomMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.card = card;
    this.playerView = playerView;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.vCoverBottomMask = vCoverBottomMask;
  }

  @NonNull
  public static EngDubbingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngDubbingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<EngDubbingStartBinding>inflateInternal(inflater, R.layout.eng_dubbing_start, root, attachToRoot, component);
  }

  @NonNull
  public static EngDubbingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngDubbingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EngDubbingStartBinding>inflateInternal(inflater, R.layout.eng_dubbing_start, null, false, component);
  }

  public static EngDubbingStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngDubbingStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to produce for a view already inflated from
    // eng_dubbing_start.
    return (EngDubbingStartBinding)bind(component, view, R.layout.eng_dubbing_start);
  }
}
