/*
 * Binds the scan detail layout's root and four views with ids to typed fields; there are no
 * variables or expressions. mapBindings fills a five-slot array by walking the view tree, and the
 * private constructor passes the slots to the superclass, then marks the binding dirty. Dirty
 * flags, held under this object's lock, are the only state: invalidateAll sets them and schedules
 * a rebind, and executeBindings clears them.
 */
package com.rallabex.module_scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.module_scan.R;

public class AcScanDetailBindingImpl extends AcScanDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1; the array size of 5 passed to
        // mapBindings counts it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_back, 1);
        sViewsWithIds.put(R.id.tv_scan_content, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.tv_open_web, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AcScanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AcScanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass's parameters: slot 1 is linBack, 3 is tvCopy, 4 is
        // tvOpenWeb and 2 is tvScanContent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for every id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
