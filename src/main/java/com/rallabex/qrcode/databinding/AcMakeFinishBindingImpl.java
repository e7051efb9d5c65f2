/*
 * Concrete binding for ac_make_finish: two static tables tell mapBindings which view lands in
 * which of 7 array slots, and the private constructor casts those slots into the parent's fields.
 * With no variables of its own, its binding work is passing invalidation, pending checks, the
 * lifecycle owner and execution down to the included action bar binding. A long of dirty flags,
 * read and written only while synchronized on this, records what needs rebinding.
 */
package com.rallabex.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.BR;
import com.rallabex.qrcode.R;

public class AcMakeFinishBindingImpl extends AcMakeFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root ConstraintLayout, 1 the included action bar, and 2 to 6 the
        // views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // On the root (slot 0), the actionbar_layout include goes into slot 1 and is inflated from
        // the lib_base module's layout.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {1},
            new int[] {com.rallabex.lib_base.R.layout.actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrCode, 2);
        sViewsWithIds.put(R.id.qrCode_poster, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.tv_save_path, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AcMakeFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 7-element array from the two
        // tables before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AcMakeFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the action bar, matching the
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (com.rallabex.lib_base.databinding.ActionbarLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag the layout put on the root view; setRootTag then stores this
        // binding on the root so a later bind can find it.
        this.mboundView0.setTag(null);
        // Registers the include as part of this binding, so it shares this binding's lifecycle
        // handling and can report changes as local field 0.
        setContainedBinding(this.includeActionbar);
        setRootTag(root);
        // Runs last, once every field is assigned, because it touches includeActionbar and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full rebind with no variable behind it; setting it
                // replaces the all-ones starting value and keeps hasPendingBindings true until
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        includeActionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a caller waiting on this binding
        // also waits on the action bar.
        if (includeActionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeActionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed; any other id falls through and reports no
                // change.
                return onChangeIncludeActionbar((com.rallabex.lib_base.databinding.ActionbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeActionbar(com.rallabex.lib_base.databinding.ActionbarLayoutBinding IncludeActionbar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 (0x1); a change to one named field of
        // the include returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change reported during execution marks
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings now, inside this pass, instead of waiting for its
        // own scheduled frame.
        executeBindingsOn(includeActionbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeActionbar
        flag 1 (0x2L): null
    flag mapping end*/
}
