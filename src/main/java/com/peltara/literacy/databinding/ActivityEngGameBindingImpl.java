/*
 * Binds the game screen. mapBindings fills eight slots: the root FrameLayout (also flWebView),
 * three included layouts' bindings and four id-tagged views. The layout carries no variables, so
 * most of the work is coordinating the three children. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to EngLayoutFinish, vReload and
 * engCommonBinding. Bits in mDirtyFlags mark this binding itself (0x4) or a changed child (0x1
 * vReload, 0x2 EngLayoutFinish); they are set under the object lock and cleared when
 * executeBindings runs.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.BR;
import com.peltara.literacy.R;
import com.peltara.literacy.weex.widget.NestedScrollTCWebView;

public class ActivityEngGameBindingImpl extends ActivityEngGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eight slots are root 0, includes 1 to 3 and id views 4 to 7. setIncludes(0, ...)
        // places the three included layouts directly under slot 0; each one's name, slot and
        // layout resource share an array position.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"eng_layout_finish", "custom_game_web_reload", "eng_common"}
        , new int[]{1, 2, 3}
        , new int[]{R.layout.eng_layout_finish, R.layout.custom_game_web_reload, R.layout.eng_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvWeex, 4);
        sViewsWithIds.put(R.id.llAnnounce, 5);
        sViewsWithIds.put(R.id.tvLessonTitle, 6);
        sViewsWithIds.put(R.id.ivAnnounceCover, 7);
    }
    /**
     * The superclass has no field for this third included binding, so it is held here.
     */
    @Nullable
    private final EngCommonBinding engCommonBinding;

    public ActivityEngGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEngGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two local ids handled in onFieldChange; flWebView is
        // slot 0, the root itself.
        super(bindingComponent, root, 2
            , (EngLayoutFinishBinding) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (IvyCustomFontTextView) bindings[6]
            , (CustomGameWebReloadBinding) bindings[2]
            , (NestedScrollTCWebView) bindings[4]
            );
        // Clears the root's layout tag after mapping has located it.
        this.flWebView.setTag(null);
        this.engCommonBinding = (EngCommonBinding) bindings[3];
        // Registers this binding as container for the third child, as the superclass does for the
        // other two.
        setContainedBinding(this.engCommonBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full refresh invalidates each child too, so all three included layouts rebind, not
        // only this binding.
        EngLayoutFinish.invalidateAll();
        vReload.invalidateAll();
        engCommonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any dirty child counts as pending, checked in the same order the children are rebound.
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        if (vReload.hasPendingBindings()) {
            return true;
        }
        if (engCommonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included bindings observe with the same lifecycle as this
        // one.
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
        vReload.setLifecycleOwner(lifecycleOwner);
        engCommonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is vReload and 1 is EngLayoutFinish, per the flag table below; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVReload((CustomGameWebReloadBinding) object, fieldId);
            case 1 :
                return onChangeEngLayoutFinish((EngLayoutFinishBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVReload(CustomGameWebReloadBinding VReload, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true, which asks for a rebind;
        // any single-field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEngLayoutFinish(EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        // Same rule as for vReload, but sets 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order: EngLayoutFinish, then vReload, then
        // engCommonBinding.
        executeBindingsOn(EngLayoutFinish);
        executeBindingsOn(vReload);
        executeBindingsOn(engCommonBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vReload
        flag 1 (0x2L): EngLayoutFinish
        flag 2 (0x4L): null
    flag mapping end*/
}
