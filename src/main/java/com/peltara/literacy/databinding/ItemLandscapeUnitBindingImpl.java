/*
 * Builds the item_landscape_unit binding. The public constructor walks the inflated tree once
 * through mapBindings, placing the root at slot 0 and the ten id-tagged views at slots 1 to 10,
 * then passes them to the parent in its field order. There are no variables or observed fields, so
 * the dirty flag only records whether the first pass has run, and that pass writes nothing to any
 * view.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ItemLandscapeUnitBindingImpl extends ItemLandscapeUnitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot; ten entries plus the root at slot 0 give the size 11
   * passed to mapBindings.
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
   * Any nonzero value means a pass is pending; -1 keeps it pending until invalidateAll sets it to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public ItemLandscapeUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemLandscapeUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is not argument order: clUnit is the root at slot 0, and ivUnitUpdate sits at
    // slot 3 though it is the sixth argument.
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
    // Clears the root's marker tag after mapping has read it, then setRootTag records this binding
    // on the root view.
    this.clUnit.setTag(null);
    setRootTag(root);
    // Runs only after every field is set, so the scheduled pass never sees a half-built binding.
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
    // Reports every variable id as handled while storing nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under the lock means a concurrent invalidateAll is either taken now or
      // left for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Nothing to execute
  }
}
