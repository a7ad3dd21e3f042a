/*
 * Builds the item_mine binding. mapBindings collects the root at slot 0 and two tagged views, and
 * the root becomes llContent. With no variables, the only pass after construction clears the dirty
 * flag and changes no view.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ItemMineBindingImpl extends ItemMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Two id entries plus the root give the size 3 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivItemPic, 1);
    sViewsWithIds.put(R.id.tvItemName, 2);
  }
  /**
   * Starts at -1 so work is pending from the start; executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ItemMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // llContent is the root at slot 0, while ivItemPic and tvItemName come from slots 1 and 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Removes the root's marker tag, then setRootTag records this binding on the root view.
    this.llContent.setTag(null);
    setRootTag(root);
    // Runs last so the requested pass sees every field already set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock keeps this in step with invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Nothing to execute
  }
}
