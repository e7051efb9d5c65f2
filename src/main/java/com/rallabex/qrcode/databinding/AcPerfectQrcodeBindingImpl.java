/*
 * Concrete binding for ac_perfect_qrcode: the static tables tell mapBindings where each of 17
 * views and nested bindings goes, and the private constructor casts them into the parent's fields.
 * It holds no variables, so each override fans out to all seven included bindings: invalidation,
 * pending-binding checks, the lifecycle owner and execution. A long of dirty flags, touched only
 * while synchronized on this, gives each include one bit, set when that include reports a
 * whole-object change, plus bit 7 for a full rebind.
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

public class AcPerfectQrcodeBindingImpl extends AcPerfectQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: 0 and 1 are the two LinearLayouts, 2 to 8 the includes, 9 to 16 the
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The action bar is included directly on the root (slot 0) and placed in slot 2, inflated
        // from the lib_base module's layout.
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout"},
            new int[] {2},
            new int[] {com.rallabex.lib_base.R.layout.actionbar_layout});
        // Six sections are included inside the inner LinearLayout (slot 1); names, slots and
        // layout ids line up by position, for example layout_perfect_son_module goes to slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"layout_perfect_son_codeeye", "layout_perfect_son_logo", "layout_perfect_son_background", "layout_perfect_son_color", "layout_perfect_son_module", "layout_perfect_son_text"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {R.layout.layout_perfect_son_codeeye, R.layout.layout_perfect_son_logo, R.layout.layout_perfect_son_background, R.layout.layout_perfect_son_color, R.layout.layout_perfect_son_module, R.layout.layout_perfect_son_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrCode, 9);
        sViewsWithIds.put(R.id.cb_show_white_bg, 10);
        sViewsWithIds.put(R.id.view_line2, 11);
        sViewsWithIds.put(R.id.lin_recycler, 12);
        sViewsWithIds.put(R.id.rv_make_finish, 13);
        sViewsWithIds.put(R.id.view_line, 14);
        sViewsWithIds.put(R.id.tv_save, 15);
        sViewsWithIds.put(R.id.tv_insert_photo, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public AcPerfectQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 17-element array from both tables before
        // the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AcPerfectQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, one per include; their ids 0 to 6 follow
        // the cases in onFieldChange, not the slot order.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[10]
            , (com.rallabex.lib_base.databinding.ActionbarLayoutBinding) bindings[2]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonBackgroundBinding) bindings[5]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonCodeeyeBinding) bindings[3]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonColorBinding) bindings[6]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonLogoBinding) bindings[4]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonModuleBinding) bindings[7]
            , (com.rallabex.qrcode.databinding.LayoutPerfectSonTextBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags the layout put on both LinearLayouts so they are not mistaken for
        // unbound layout roots later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each include lets it report changes to this binding and share its lifecycle
        // handling.
        setContainedBinding(this.includeActionbar);
        setContainedBinding(this.includeBg);
        setContainedBinding(this.includeCodeeye);
        setContainedBinding(this.includeColor);
        setContainedBinding(this.includeLogo);
        setContainedBinding(this.includeTemple);
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        // Called only after every field is set, since it touches all seven includes and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) stands for a full rebind with no variable behind it; it replaces
                // the all-ones starting value and keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x80L;
        }
        // Each include keeps its own dirty state, so each must be invalidated explicitly; leaving
        // one out would leave that section stale.
        includeActionbar.invalidateAll();
        includeCodeeye.invalidateAll();
        includeLogo.invalidateAll();
        includeBg.invalidateAll();
        includeColor.invalidateAll();
        includeTemple.invalidateAll();
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first include with pending work, so the result is true if any of the
        // seven, or this binding, is dirty.
        if (includeActionbar.hasPendingBindings()) {
            return true;
        }
        if (includeCodeeye.hasPendingBindings()) {
            return true;
        }
        if (includeLogo.hasPendingBindings()) {
            return true;
        }
        if (includeBg.hasPendingBindings()) {
            return true;
        }
        if (includeColor.hasPendingBindings()) {
            return true;
        }
        if (includeTemple.hasPendingBindings()) {
            return true;
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same owner; a section left out would not observe lifecycle-aware
        // data.
        super.setLifecycleOwner(lifecycleOwner);
        includeActionbar.setLifecycleOwner(lifecycleOwner);
        includeCodeeye.setLifecycleOwner(lifecycleOwner);
        includeLogo.setLifecycleOwner(lifecycleOwner);
        includeBg.setLifecycleOwner(lifecycleOwner);
        includeColor.setLifecycleOwner(lifecycleOwner);
        includeTemple.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to includes in this order: 0 module, 1 text, 2 logo, 3 color, 4
        // background, 5 action bar, 6 code eye; an id outside 0 to 6 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTemple((com.rallabex.qrcode.databinding.LayoutPerfectSonModuleBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.rallabex.qrcode.databinding.LayoutPerfectSonTextBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLogo((com.rallabex.qrcode.databinding.LayoutPerfectSonLogoBinding) object, fieldId);
            case 3 :
                return onChangeIncludeColor((com.rallabex.qrcode.databinding.LayoutPerfectSonColorBinding) object, fieldId);
            case 4 :
                return onChangeIncludeBg((com.rallabex.qrcode.databinding.LayoutPerfectSonBackgroundBinding) object, fieldId);
            case 5 :
                return onChangeIncludeActionbar((com.rallabex.lib_base.databinding.ActionbarLayoutBinding) object, fieldId);
            case 6 :
                return onChangeIncludeCodeeye((com.rallabex.qrcode.databinding.LayoutPerfectSonCodeeyeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTemple(com.rallabex.qrcode.databinding.LayoutPerfectSonModuleBinding IncludeTemple, int fieldId) {
        // Only a whole-object change (BR._all) sets this include's bit; a change to one named
        // field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: the module include reports BR._all as local field 0, so the flags
                    // go from 0 to 0x1 and hasPendingBindings turns true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.rallabex.qrcode.databinding.LayoutPerfectSonTextBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 (0x2) belongs to the text include.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLogo(com.rallabex.qrcode.databinding.LayoutPerfectSonLogoBinding IncludeLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 (0x4) belongs to the logo include.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeColor(com.rallabex.qrcode.databinding.LayoutPerfectSonColorBinding IncludeColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 3 (0x8) belongs to the color include.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBg(com.rallabex.qrcode.databinding.LayoutPerfectSonBackgroundBinding IncludeBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 4 (0x10) belongs to the background include.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeActionbar(com.rallabex.lib_base.databinding.ActionbarLayoutBinding IncludeActionbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 5 (0x20) belongs to the action bar include.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeCodeeye(com.rallabex.qrcode.databinding.LayoutPerfectSonCodeeyeBinding IncludeCodeeye, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 6 (0x40) belongs to the code eye include.
                    mDirtyFlags |= 0x40L;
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
        // Runs each include's pending bindings within this pass, in slot order from the action bar
        // (2) to the text section (8); all seven run regardless of which bits were set.
        executeBindingsOn(includeActionbar);
        executeBindingsOn(includeCodeeye);
        executeBindingsOn(includeLogo);
        executeBindingsOn(includeBg);
        executeBindingsOn(includeColor);
        executeBindingsOn(includeTemple);
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTemple
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): includeLogo
        flag 3 (0x8L): includeColor
        flag 4 (0x10L): includeBg
        flag 5 (0x20L): includeActionbar
        flag 6 (0x40L): includeCodeeye
        flag 7 (0x80L): null
    flag mapping end*/
}
