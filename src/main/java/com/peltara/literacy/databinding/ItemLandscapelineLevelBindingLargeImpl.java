/*
 * Builds the same item_landscapeline_level binding. Eight slots come from mapBindings: the root at
 * 0 and seven tagged views. The root is kept privately, and the others go to the parent's fields.
 * Construction ends by scheduling one pass that only resets the dirty flag.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class ItemLandscapelineLevelBindingLargeImpl extends ItemLandscapelineLevelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 for named views; slot 0 is the root, so mapBindings is called with 8.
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
  private long mDirtyFlags = -1L;
  /**
   * Slot 0, the root, which the parent does not expose as a field.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemLandscapelineLevelBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemLandscapelineLevelBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must match the layout's view types; a mismatch fails here at construction time.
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
    // Drops the marker tag used to locate the root, then records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Flag goes from -1 to 1 and a rebind is requested.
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
    // Always false: no observable fields are registered, as the local field count is 0.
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
      // Taking and clearing the flag under the lock keeps a concurrent invalidateAll from being
      // lost.
      mDirtyFlags = 0;
    }
    // Nothing to execute
  }
}
