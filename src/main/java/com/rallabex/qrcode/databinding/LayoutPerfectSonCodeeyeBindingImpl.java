/*
 * Concrete binding for the code eye layout. It takes a 14-slot array from mapBindings, casts each
 * slot to its view type, hands the views to the abstract parent and keeps one dirty flag. The
 * layout declares no variables, so rebinding evaluates nothing and only clears the flag.
 */
package com.rallabex.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.qrcode.R;

public class LayoutPerfectSonCodeeyeBindingImpl extends LayoutPerfectSonCodeeyeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list, starting at 1 because slot 0 holds the root. They differ
        // from the parent's parameter order: radio_group is slot 1 but the eleventh view
        // parameter.
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.radio1, 2);
        sViewsWithIds.put(R.id.radio2, 3);
        sViewsWithIds.put(R.id.radio3, 4);
        sViewsWithIds.put(R.id.radio4, 5);
        sViewsWithIds.put(R.id.neiyan1, 6);
        sViewsWithIds.put(R.id.neiyan2, 7);
        sViewsWithIds.put(R.id.neiyan3, 8);
        sViewsWithIds.put(R.id.waiyan1, 9);
        sViewsWithIds.put(R.id.waiyan2, 10);
        sViewsWithIds.put(R.id.waiyan3, 11);
        sViewsWithIds.put(R.id.colorPicker_codeeye, 12);
        sViewsWithIds.put(R.id.colorHex_codeeye, 13);
    }

    public LayoutPerfectSonCodeeyeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold the root at 0 plus the 13 ids mapped above. A new id in the layout needs
        // both a bigger count and a new entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutPerfectSonCodeeyeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type declared in the layout, or the constructor fails at the
        // first view of the wrong type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (top.defaults.colorpicker.ColorPickerView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the root's lookup marker before setRootTag stores this binding on the root view.
        this.linearCodeEye.setTag(null);
        setRootTag(root);
        // Every new binding starts dirty, so a first rebind is scheduled at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier value is replaced with the single flag bit, since the layout has
                // only one thing to rebind.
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
        // Any id and value are accepted and discarded, because the layout has no variables.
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
            // Nothing is bound, so execution only marks the binding clean for hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
