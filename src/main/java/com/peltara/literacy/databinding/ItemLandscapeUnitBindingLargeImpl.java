/*
 * Builds the same item_landscape_unit binding. The root and ten id-tagged views are mapped into an
 * eleven-slot array and cast into the parent's fields. Afterwards, construction tags the root and
 * schedules one pass, which only clears the dirty flag, since no variables exist.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ItemLandscapeUnitBindingLargeImpl extends ItemLandscapeUnitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ten id entries map to slots 1 to 10; slot 0 is kept for the root, hence the count 11 in the
   * constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clContent, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.ivUnitUpdate, 3);
    sViewsWithIds.put(R.id.ivStateTypeOne, 4);
    sViewsWithIds.put(R.id.ivStateTypeTwo, 5);
    sViewsWithIds.put(R.id.tvUnitTitle, 6);
    sViewsWithIds.put(R.id.viewLeftDotOne, 7);
    sViewsWithIds.put(R.id.viewLeftDotTwo, 8);
    sViewsWithIds.put(R.id.viewRightDotOne, 9);
    sViewsWithIds.put(R.id.viewRightDotTwo, 10);
  }
  /**
   * Starts nonzero, so hasPendingBindings is true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ItemLandscapeUnitBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemLandscapeUnitBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root ConstraintLayout at slot 0 becomes clUnit; clContent is a child at slot 1, not the
    // root.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[7]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[8]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[9]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[10]
        );
    // Frees the tag mapBindings used to spot the root before setRootTag attaches this binding to
    // it.
    this.clUnit.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for a rebind; called last so all views are in place first.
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
      // Nonzero flags, whether -1 or 1, both count as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False for every field: with a local field count of 0, no observable is registered to call
    // this.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing inside the lock keeps a concurrent invalidateAll from being lost.
      mDirtyFlags = 0;
    }
    // Nothing to execute
  }
}
