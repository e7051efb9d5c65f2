/*
 * Shows a list of plain strings through MyBaseAdapter, one TextView per row, and reports a tapped
 * row's position to the callback set by setiClickItem.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

import java.util.List;

public class WebsideAdapter extends MyBaseAdapter<String> {
    private IAdapterOnClickItem iClickItem;
    public WebsideAdapter(Context context, int layoutId, List<String> dataList) {
        super(context, layoutId, dataList);
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem){
        this.iClickItem=iClickItem;
    }
    @Override
    public void bindViewHolder(MyBaseViewHolder holder, String s, int position) {
        LinearLayout linearWebSide = holder.findViewById(R.id.linear_webside_item);
        TextView tvWeb = holder.findViewById(R.id.tv_webside);
        tvWeb.setText(s);
        // The callback must be set before a row is tapped, since the handler calls it without a
        // null check.
        linearWebSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClickItem.onclick(position);
            }
        });
    }
}
