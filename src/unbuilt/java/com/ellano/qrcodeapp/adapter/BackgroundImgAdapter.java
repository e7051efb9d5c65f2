/*
 * Shows background choices as images and reports which one was tapped. Rows 0 and 1 always show
 * two fixed icons, whatever their item holds; row 2 shows the item's bundled drawable; every later
 * row loads the item's bg_url through Glide. Taps go to the listener set with setiClickItem, as
 * the row position.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.QrcodeBgBean;

import java.util.List;

public class BackgroundImgAdapter extends MyBaseAdapter<QrcodeBgBean> {
    private IAdapterOnClickItem iClickItem;

    public BackgroundImgAdapter(Context context, int layoutId, List<QrcodeBgBean> datas) {
        super(context, layoutId, datas);
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    @Override
    public void bindViewHolder(MyBaseViewHolder holder, QrcodeBgBean itemData, final int position) {
        ImageView iv = holder.findViewById(R.id.iv_logo);
        if (position == 0) {
            iv.setImageResource(R.mipmap.ic_logo_clear);
        } else if (position == 1) {
            iv.setImageResource(R.mipmap.ic_logo_pic);
        } else if (position == 2) {
            iv.setImageResource(itemData.getResId());
        } else {
            Glide.with(iv).load(itemData.getBg_url()).into(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound with.
                iClickItem.onclick(position);
            }
        });
    }
}
