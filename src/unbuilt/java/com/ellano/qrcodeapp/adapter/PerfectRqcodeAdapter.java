/*
 * Builds a list of actions from a titles array and an optional icon TypedArray supplied by the
 * caller, matched by position, with the row count taken from the titles. Taps on either a row's
 * icon or its title report the same row position to the listener set with setiClickItem.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellano.qrcodeapp.R;

public class PerfectRqcodeAdapter extends RecyclerView.Adapter<PerfectRqcodeAdapter.SettingListViewHolder> {
    private LayoutInflater inflater;
    private String[] titles;
    private TypedArray images;
    private IAdapterOnClickItem iClickItem;

    /**
     * When images is not null it needs an entry for each title, since binding reads it at the same
     * position.
     */
    public PerfectRqcodeAdapter(Context context, String[] titles, TypedArray images) {
        inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.images = images;
    }

    @Override
    public PerfectRqcodeAdapter.SettingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_perfect_qrcode, parent, false);
        PerfectRqcodeAdapter.SettingListViewHolder holder = new PerfectRqcodeAdapter.SettingListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PerfectRqcodeAdapter.SettingListViewHolder holder, final int position) {
        // With images null the icon is left as the layout or the recycled row set it.
        if (images != null)
            holder.icon.setImageResource(images.getResourceId(position, 0));
        holder.title.setText(titles[position]);
        setListener(holder, position);
    }

    class SettingListViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public SettingListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_make);
            title = itemView.findViewById(R.id.tv_item_make);
        }
    }

    /**
     * Rebinding replaces both listeners, so a recycled row never reports its old position.
     */
    private void setListener(PerfectRqcodeAdapter.SettingListViewHolder holder, final int position) {
        holder.icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                iClickItem.onclick(position);
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iClickItem.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // titles, not images, decides how many rows exist.
        return titles.length;
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }
}
