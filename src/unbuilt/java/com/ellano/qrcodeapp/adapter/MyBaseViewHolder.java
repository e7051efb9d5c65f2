/*
 * Holds one list row's view and caches child lookups by id, so each found id is searched in the
 * view tree once per holder.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyBaseViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View itemView;
    private SparseArray<View> viewSparseArray;

    public MyBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        viewSparseArray = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T findViewById(int id) {
        View v = viewSparseArray.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            viewSparseArray.put(id, v);
        }

        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) v;
    }
}
