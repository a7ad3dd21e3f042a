/*
 * Concrete binding for the homework home layout with the same id-to-slot table, constructor steps
 * and one-bit dirty flag as ActivityEngHomeworkHomeBindingImpl. The constructor maps the root tree
 * into five slots, passes slots 1 to 4 to the parent and keeps the root FrameLayout from slot 0.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear that single bit,
 * because no variables or expressions exist to evaluate.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityEngHomeworkHomeBindingLargeImpl extends ActivityEngHomeworkHomeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // tabContent takes slot 1 and pagerHomeWorks slot 2. The constructor's casts depend on this
    // numbering, so changing a slot here means changing the matching cast.
    sViewsWithIds.put(R.id.tabContent, 1);
    sViewsWithIds.put(R.id.pagerHomeWorks, 2);
    sViewsWithIds.put(R.id.flContainer, 3);
    sViewsWithIds.put(R.id.ivBack, 4);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityEngHomeworkHomeBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 5 must cover the highest index used (4) plus one, or the casts below would
    // read past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityEngHomeworkHomeBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.peltara.library.uilibs.widget.viewpager.UnScrollableViewPager) bindings[2]
        , (com.peltara.library.uilibs.widget.tablayout.IvyTabLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the single defined bit, so hasPendingBindings reports true until the next
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending; before the constructor's invalidateAll the field
        // holds all ones, which also counts.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are consumed under the lock, but no view is updated because the layout binds
        // no expressions.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
