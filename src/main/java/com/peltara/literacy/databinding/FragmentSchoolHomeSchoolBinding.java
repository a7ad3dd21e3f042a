/*
 * Declares the typed view fields for the layout fragment_school_home_school and the static ways to
 * create them. The inflate overloads build the view tree from that layout, and bind attaches to a
 * view tree that already exists. Overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated forms that take one.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peltara.library.uilibs.widget.tablayout.IvyTabLayout;
import com.peltara.literacy.R;

public abstract class FragmentSchoolHomeSchoolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAllCourse;

  @NonNull
  public final FrameLayout titleBarRoot;

  @NonNull
  public final IvyTabLayout tlSchool;

  @NonNull
  public final ViewPager vpSchool;

  /**
   * Subclasses pass the views in this order, after the local field count, which is the number of
   * observed fields they track.
   */
  protected FragmentSchoolHomeSchoolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAllCourse, FrameLayout titleBarRoot,
      IvyTabLayout tlSchool, ViewPager vpSchool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllCourse = ivAllCourse;
    this.titleBarRoot = titleBarRoot;
    this.tlSchool = tlSchool;
    this.vpSchool = vpSchool;
  }

  @NonNull
  public static FragmentSchoolHomeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolHomeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolHomeSchoolBinding>inflateInternal(inflater, R.layout.fragment_school_home_school, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolHomeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchoolHomeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentSchoolHomeSchoolBinding>inflateInternal(inflater, R.layout.fragment_school_home_school, null, false, component);
  }

  public static FragmentSchoolHomeSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolHomeSchoolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of this same layout.
    return (FragmentSchoolHomeSchoolBinding)bind(component, view, R.layout.fragment_school_home_school);
  }
}
