/*
 * Concrete binding for dialog_splash that finds its views once and tracks a single dirty flag. The
 * public constructor walks the root with mapBindings and fills a six-slot array: slot 0 is the
 * root RelativeLayout and slots 1 to 5 follow the ID table. The private constructor casts those
 * slots into the parent's parameter order. The layout has no variables or expressions, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear the flag, and no
 * view is ever changed by a rebind.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class DialogSplashBindingImpl extends DialogSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its array slot. Slot 0 is left for the root, so the highest index,
        // 5, gives the size 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vBottom, 1);
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.ivCustomLogo, 3);
        sViewsWithIds.put(R.id.ivAd, 4);
        sViewsWithIds.put(R.id.btnSkip, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set. hasPendingBindings therefore reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DialogSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields. The slots are cast in the parent's parameter order,
        // not the table order; for example, btnSkip is the first argument but comes from slot 5,
        // and vBottom is the last argument but comes from slot 1.
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.countdown.splash.SplashCountDownButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag. setRootTag then links this binding to root, so that a later
        // bind on the same view can reuse it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which executeBindings consumes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables whose changes need
                // separate tracking.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll arriving during
            // the swap is not lost. The read value is never used, because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

}
