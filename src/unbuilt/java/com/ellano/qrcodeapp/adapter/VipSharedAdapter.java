/*
 * Feeds a RecyclerView with a fixed menu of entries taken from app resources. A string array
 * supplies the titles and a parallel typed array supplies the icons, and the item at each position
 * is drawn from both arrays at that index. Which pair of arrays is loaded depends on the
 * constructor. Taps are forwarded by position to the callback set through setiClickItem.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellano.qrcodeapp.R;

public class VipSharedAdapter extends RecyclerView.Adapter<VipSharedAdapter.SettingListViewHolder>  {
    private TypedArray images;
    private LayoutInflater inflater;
    private String[] titles;
    private IAdapterOnClickItem iClickItem;
    private boolean showVipIcon;

    public VipSharedAdapter(Context context, boolean showVipIcon) {
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.array_vip_shared_title);
        images = context.getResources().obtainTypedArray(R.array.array_vip_shared_image);
        this.showVipIcon = showVipIcon;
    }
    /**
     * The type argument is not read. This variant loads the second pair of arrays and leaves
     * showVipIcon false, so the VIP badge is not shown.
     */
    public VipSharedAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.array_vip_shared_title2);
        images = context.getResources().obtainTypedArray(R.array.array_vip_shared_image2);
    }

    /**
     * Replaces the titles that drive getItemCount, without refreshing the list. The icon array is
     * left as it was, so it needs at least as many entries as the new titles.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public SettingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_make_layout, parent, false);
        return new SettingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingListViewHolder holder, int position) {
        // Titles and icons share the index, so the icon array must hold at least getItemCount
        // entries. 0 is the fallback for a missing resource id.
        if(images != null){
            holder.icon.setImageResource(images.getResourceId(position, 0));
        }
        holder.title.setText(titles[position]);
        // The badge is only ever made visible, never hidden again; recycled rows stay correct
        // because the flag is fixed for the adapter's lifetime.
        if(showVipIcon){
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        setListener(holder, position);
    }

    private void setListener(SettingListViewHolder holder, final int position) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fails if no callback was set before the first tap, as the handler calls it
                // without a null check.
                iClickItem.onclick(position);
            }
        });
    }

    /**
     * The count comes from titles alone.
     */
    @Override
    public int getItemCount() {
        return titles.length;
    }

    class SettingListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView icon, vipIcon;
        TextView title;

        public SettingListViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.item_make_conlayout);
            icon = view.findViewById(R.id.iv_item_make);
            vipIcon = view.findViewById(R.id.iv_vip_icon);
            title = view.findViewById(R.id.tv_item_make);
        }
    }
    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }
}
