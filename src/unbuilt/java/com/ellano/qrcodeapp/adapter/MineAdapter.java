/*
 * Builds a fixed menu from two resource arrays, titles and icons matched by index, with the row
 * count taken from the titles. Each holder records its layout's inflated size and tags its item
 * view with itself, so updateLayout can go from a laid-out view back to its holder and either hide
 * the row by zeroing that size or restore it. onBindViewHolder always restores the size and shows
 * the row, so a hidden row comes back visible whenever it is rebound, and hiding has to be
 * repeated after a rebind to stick.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellano.qrcodeapp.R;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineViewHolder> {
    private LayoutInflater inflater;
    private String[] titles;
    private TypedArray images;
    private IAdapterOnClickItem iClickItem;

    public MineAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        titles = context.getResources().getStringArray(R.array.array_mine_title);
        // The icon array must have an entry for every title, as onBindViewHolder indexes it with
        // the same position.
        images = context.getResources().obtainTypedArray(R.array.array_mine_image);

    }

    @Override
    public MineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mine_layout, parent, false);
        MineViewHolder holder = new MineViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MineViewHolder holder, final int position) {
        // getResourceId returns the default 0 when the entry at this index is not a resource.
        holder.icon.setImageResource(images.getResourceId(position, 0));
        holder.title.setText(titles[position]);
        // A recycled holder may have been hidden for another row, so it is shown at its own size.
        holder.layout.getLayoutParams().width = holder.width;
        holder.layout.getLayoutParams().height = holder.height;
        holder.layout.setVisibility(View.VISIBLE);
        setListener(holder, position);
    }

    /**
     * Hides or shows the row at position. findViewByPosition returns null for rows that are not
     * laid out, and then nothing changes. Hiding zeroes the layout's size. Showing restores its
     * visibility and the size it had when the holder was created.
     */
    public void updateLayout(int position, RecyclerView recyclerView, boolean isShow) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            // The tag is the holder that MineViewHolder set on its item view; a view without one
            // is left alone.
            if (view.getTag() != null) {
                final MineViewHolder holder = (MineViewHolder) view.getTag();
                if (!isShow) {
                    ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                    params.width = 0;
                    params.height = 0;
                    holder.layout.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                    params.width = holder.width;
                    params.height = holder.height;
                    holder.layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class MineViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ConstraintLayout layout;
        /**
         * The layout's size as inflated, which a hidden row gets back when shown again.
         */
        int width, height;

        public MineViewHolder(View itemView) {
            super(itemView);
            // updateLayout depends on this tag to reach the holder from the view the layout
            // manager returns.
            itemView.setTag(this);
            layout = itemView.findViewById(R.id.item_seetting_conlayout);
            // Read here once, before any hiding, so these hold the size from the layout file;
            // hiding changes only the params, never these fields.
            width = layout.getLayoutParams().width;
            height = layout.getLayoutParams().height;
            icon = itemView.findViewById(R.id.iv_setting_icon);
            title = itemView.findViewById(R.id.tv_setting_title);
        }
    }

    private void setListener(MineViewHolder holder, final int position) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was last bound with.
                iClickItem.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }
}
