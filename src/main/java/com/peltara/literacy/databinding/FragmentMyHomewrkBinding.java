/*
 * Typed handle on the fragment_my_homewrk layout. Public final fields expose its image views,
 * gradient containers, text views, two UnTouchRecyclerViews, the NestedScrollView and the nested
 * ViewOralevalAnalyzeBinding llAnalyze. A subclass finds those views and passes them through the
 * protected constructor, which stores them and registers llAnalyze as a contained binding. Static
 * inflate overloads create the tree from a LayoutInflater, with or without a parent, and bind
 * wraps an existing view. The overloads without a component fill in DataBindingUtil's default one
 * and delegate to the deprecated forms.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class FragmentMyHomewrkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeworkFeatured;

  @NonNull
  public final ImageView ivHomeworkShare;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final IvyRoundedImageView ivUserAvatar;

  @NonNull
  public final IvyGradientFrameLayout ivyComment;

  @NonNull
  public final IvyGradientTextView ivyDifficulty;

  @NonNull
  public final IvyGradientFrameLayout ivyEditHomework;

  @NonNull
  public final IvyGradientLinearLayout ivyMyHomeworkContent;

  /**
   * Unlike the other fields this holds a binding, not a view, for the included
   * view_oraleval_analyze layout, so that layout's own views are reached through it.
   */
  @NonNull
  public final ViewOralevalAnalyzeBinding llAnalyze;

  @NonNull
  public final UnTouchRecyclerView rvAnalyze;

  @NonNull
  public final UnTouchRecyclerView rvContents;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final IvyCustomFontTextView tvCommentAmount;

  @NonNull
  public final IvyCustomFontTextView tvEditInfo;

  @NonNull
  public final IvyCustomFontTextView tvEditTime;

  @NonNull
  public final IvyCustomFontTextView tvPraiseCount;

  @NonNull
  public final IvyCustomFontTextView tvUserName;

  /**
   * Argument order must match the subclass call exactly. Several parameters share a type:
   * ivHomeworkFeatured, ivHomeworkShare and ivPraise are all ImageView, rvAnalyze and rvContents
   * are both UnTouchRecyclerView, and five are IvyCustomFontTextView. A swap would still compile
   * and would put the wrong view in a field.
   */
  protected FragmentMyHomewrkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHomeworkFeatured, ImageView ivHomeworkShare, ImageView ivPraise, IvyRoundedImageView ivUserAvatar, IvyGradientFrameLayout ivyComment, IvyGradientTextView ivyDifficulty, IvyGradientFrameLayout ivyEditHomework, IvyGradientLinearLayout ivyMyHomeworkContent, ViewOralevalAnalyzeBinding llAnalyze, UnTouchRecyclerView rvAnalyze, UnTouchRecyclerView rvContents, NestedScrollView scrollContent, IvyCustomFontTextView tvCommentAmount, IvyCustomFontTextView tvEditInfo, IvyCustomFontTextView tvEditTime, IvyCustomFontTextView tvPraiseCount, IvyCustomFontTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeworkFeatured = ivHomeworkFeatured;
    this.ivHomeworkShare = ivHomeworkShare;
    this.ivPraise = ivPraise;
    this.ivUserAvatar = ivUserAvatar;
    this.ivyComment = ivyComment;
    this.ivyDifficulty = ivyDifficulty;
    this.ivyEditHomework = ivyEditHomework;
    this.ivyMyHomeworkContent = ivyMyHomeworkContent;
    this.llAnalyze = llAnalyze;
    // Records this binding as the container of llAnalyze, so a rebind request from the child is
    // routed through this parent's binding pass.
    setContainedBinding(this.llAnalyze);
    this.rvAnalyze = rvAnalyze;
    this.rvContents = rvContents;
    this.scrollContent = scrollContent;
    this.tvCommentAmount = tvCommentAmount;
    this.tvEditInfo = tvEditInfo;
    this.tvEditTime = tvEditTime;
    this.tvPraiseCount = tvPraiseCount;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentMyHomewrkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomewrkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyHomewrkBinding>inflateInternal(inflater, R.layout.fragment_my_homewrk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyHomewrkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyHomewrkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and its layout params are
    // not resolved against a container.
    return ViewDataBinding.<FragmentMyHomewrkBinding>inflateInternal(inflater, R.layout.fragment_my_homewrk, null, false, component);
  }

  public static FragmentMyHomewrkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyHomewrkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyHomewrkBinding)bind(component, view, R.layout.fragment_my_homewrk);
  }
}
