/*
 * Concrete binding for the English course detail layout, which maps 21 view slots, including an
 * included header layout, and forwards lifecycle and rebinding to the header's own binding. Static
 * tables record which slot holds the include and which ids map to the other slots; mapBindings
 * fills the array and the private constructor hands the slots to the parent. A two-bit dirty flag
 * tracks changes: bit 0 is set when the header reports a change, and bit 1 by invalidateAll.
 * executeBindings clears both bits and only runs the header's pending bindings, since this layout
 * has no expressions of its own.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEnglishCourseDetailBindingImpl extends ActivityEnglishCourseDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to the same 21 slots that mapBindings fills.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
    // The view in slot 2, the CollapsingToolbarLayout, holds an include of header_lesson whose
    // binding is placed in slot 3 of the array.
    sIncludes.setIncludes(2, 
        new String[] {"header_lesson"},
        new int[] {3},
        new int[] {com.peltara.literacy.R.layout.header_lesson});
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids cover slots 4 to 20. Slots 0 to 3 are the root, the coordinator, the collapsing toolbar
    // and the included header, which are found without this table.
    sViewsWithIds.put(com.peltara.literacy.R.id.englishCourseAppBar, 4);
    sViewsWithIds.put(com.peltara.literacy.R.id.englishCourseToolBar, 5);
    sViewsWithIds.put(com.peltara.literacy.R.id.ivEnglishCourseToolbarBackground, 6);
    sViewsWithIds.put(com.peltara.literacy.R.id.ivEnglishLessonBack, 7);
    sViewsWithIds.put(com.peltara.literacy.R.id.tvEnglishLessonTitle, 8);
    sViewsWithIds.put(com.peltara.literacy.R.id.ivEnglishLessonShare, 9);
    sViewsWithIds.put(com.peltara.literacy.R.id.wvEnglishCourseIntro, 10);
    sViewsWithIds.put(com.peltara.literacy.R.id.liCoursePurchase, 11);
    sViewsWithIds.put(com.peltara.literacy.R.id.vAudition, 12);
    sViewsWithIds.put(com.peltara.literacy.R.id.ivEnglishLessonBottom, 13);
    sViewsWithIds.put(com.peltara.literacy.R.id.payAmount, 14);
    sViewsWithIds.put(com.peltara.literacy.R.id.originalPayAmount, 15);
    sViewsWithIds.put(com.peltara.literacy.R.id.stopSale, 16);
    sViewsWithIds.put(com.peltara.literacy.R.id.gtv_group_alone_purchase, 17);
    sViewsWithIds.put(com.peltara.literacy.R.id.gtv_group_community_purchase, 18);
    sViewsWithIds.put(com.peltara.literacy.R.id.liCoursePurchaseSuccess, 19);
    sViewsWithIds.put(com.peltara.literacy.R.id.gtv_purchase_success, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView2;

  public ActivityEnglishCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots, indexes 0 to 20, matching the highest index in the tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityEnglishCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: the header binding, which becomes field id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (HeaderLessonBinding) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[17]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[18]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[20]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.peltara.library.uilibs.widget.gradient.GradientLinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[19]
        , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[15]
        , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[14]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[16]
        , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[12]
        , (com.peltara.literacy.widget.NestedScrollWebView) bindings[10]
        );
    // Clears the tags on the coordinator, root and collapsing toolbar once mapBindings has located
    // these views.
    this.englishCourseCordinator.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1, the flag with no source, leaving bit 0 for header changes.
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated as well, so a full refresh also rebinds the included layout.
    englishCourseHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header makes this binding pending too, even when this binding's own
    // flags are zero.
    if (englishCourseHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the same owner to the header keeps any lifecycle-aware observers in the included
    // layout on the same lifecycle.
    englishCourseHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Field 0 is the header registered by the constructor; any other id is ignored and
            // returns false.
            return onChangeEnglishCourseHeader((HeaderLessonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEnglishCourseHeader(HeaderLessonBinding EnglishCourseHeader, int fieldId) {
    switch (fieldId) {
      // A change of any kind in the header sets bit 0 and returns true, which asks for a rebind; a
      // specific field id is not handled.
      case com.peltara.literacy.BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Snapshot and reset happen under the lock so a flag set concurrently is carried into this
        // pass or kept for the next one.
        mDirtyFlags = 0;
    }
    // The header's bindings are run here; this layout has no expressions of its own, so the
    // captured flags are not used.
    executeBindingsOn(englishCourseHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): englishCourseHeader
      flag 1 (0x2L): null
    flag mapping end*/
}
