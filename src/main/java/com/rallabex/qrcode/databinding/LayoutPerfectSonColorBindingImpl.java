/*
 * Concrete binding for the colour layout. mapBindings gives it an 8-slot array, which it casts and
 * passes to the abstract parent in parameter order. It then tracks a single dirty flag, which a
 * rebind simply clears because the layout declares no variables.
 */
package com.rallabex.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

public class LayoutPerfectSonColorBindingImpl extends LayoutPerfectSonColorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in this list's order from 1, with slot 0 held by the root. For
        // example, tv_behind_color is slot 1 but the seventh view parameter, tvBehindColor.
        sViewsWithIds.put(R.id.tv_behind_color, 1);
        sViewsWithIds.put(R.id.tv_background_color, 2);
        sViewsWithIds.put(R.id.colorPicker, 3);
        sViewsWithIds.put(R.id.pickedColor, 4);
        sViewsWithIds.put(R.id.colorHex, 5);
        sViewsWithIds.put(R.id.checkbox_color_code_eye, 6);
        sViewsWithIds.put(R.id.tv_choose_code_eye_color, 7);
    }

    public LayoutPerfectSonColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPerfectSonColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameters, not the slot
        // numbers.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (top.defaults.colorpicker.ColorPickerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Drops the root's lookup marker, then setRootTag records this binding on the root.
        this.linearColor.setTag(null);
        setRootTag(root);
        // A new binding starts dirty and schedules its first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are discarded, because the layout has no variables to hold them.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
