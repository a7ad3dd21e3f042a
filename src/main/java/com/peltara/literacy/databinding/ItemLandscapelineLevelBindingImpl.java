/*
 * Builds the item_landscapeline_level binding. mapBindings fills an eight-slot array: the root
 * FrameLayout at slot 0 and seven id-tagged views at slots 1 to 7. The root is kept in a private
 * field because the parent has none for it. No variables exist, so the single pass after
 * construction only clears the dirty flag.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ItemLandscapelineLevelBindingImpl extends ItemLandscapelineLevelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Seven id entries plus the root slot give the array size 8 used below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flContainer, 1);
    sViewsWithIds.put(R.id.vBackMask, 2);
    sViewsWithIds.put(R.id.vItem, 3);
    sViewsWithIds.put(R.id.ivPic, 4);
    sViewsWithIds.put(R.id.tvLevelTitle, 5);
    sViewsWithIds.put(R.id.ivyLevelSubTitle, 6);
    sViewsWithIds.put(R.id.vCurrentLevelMarker, 7);
  }
  /**
   * Nonzero until executeBindings runs; -1 marks pending work before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root FrameLayout from slot 0, held here because the parent has no field for it.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemLandscapelineLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemLandscapelineLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's field order, not slot order: ivPic is slot 4 but second, and
    // vItem is slot 3 but last.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[6]
        , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
        , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's marker tag read during mapping, then setRootTag attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last so the pass it schedules starts from fully set fields.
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
    // Accepts any variable id and keeps nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flag is read and zeroed atomically, so hasPendingBindings turns false once this pass
      // has run.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Nothing to execute
  }
}
