/*
 * Concrete binding for the homework home layout that finds its views once and has no variables or
 * expressions to evaluate. A static table maps each view id to a slot in the array filled by
 * mapBindings, and the private constructor passes those slots to the abstract parent. Its only
 * state is a one-bit dirty flag, set by invalidateAll and cleared by executeBindings, which binds
 * nothing else.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityEngHomeworkHomeBindingImpl extends ActivityEngHomeworkHomeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each number is an index into the bindings array read in the private constructor; index 0 is
    // kept for the root FrameLayout.
    sViewsWithIds.put(R.id.tabContent, 1);
    sViewsWithIds.put(R.id.pagerHomeWorks, 2);
    sViewsWithIds.put(R.id.flContainer, 3);
    sViewsWithIds.put(R.id.ivBack, 4);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityEngHomeworkHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree into an array of 5 slots: the root at 0 plus the four
    // ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityEngHomeworkHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.peltara.library.uilibs.widget.viewpager.UnScrollableViewPager) bindings[2]
        , (com.peltara.library.uilibs.widget.tablayout.IvyTabLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later lookup on the same view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag defined, so invalidating sets just that bit; the initial all-ones
        // value is overwritten here during construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
        // Reading and clearing under the lock keeps an invalidateAll on another thread from being
        // lost between the two steps.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
