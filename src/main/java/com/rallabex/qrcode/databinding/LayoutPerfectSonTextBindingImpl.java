/*
 * Connects the layout's views to the abstract binding by collecting them into an array and passing
 * each slot to the parent constructor. The static table fixes which slot each view id fills, and
 * slot 0 holds the root. The binding declares no variables and observes no fields, so a rebind
 * only resets the dirty flags.
 */
package com.rallabex.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

public class LayoutPerfectSonTextBindingImpl extends LayoutPerfectSonTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 7; the root has no entry because it always occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_edit_title, 1);
        sViewsWithIds.put(R.id.tv_text_num, 2);
        sViewsWithIds.put(R.id.v_text, 3);
        sViewsWithIds.put(R.id.tv_text_title, 4);
        sViewsWithIds.put(R.id.colorPicker_text, 5);
        sViewsWithIds.put(R.id.pickedColor_text, 6);
        sViewsWithIds.put(R.id.colorHex_text, 7);
    }

    public LayoutPerfectSonTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root plus the seven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPerfectSonTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds; for example, colorHex_text was given slot 7, so
        // bindings[7] becomes colorHexText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (top.defaults.colorpicker.ColorPickerView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.linearText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so clearing the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
