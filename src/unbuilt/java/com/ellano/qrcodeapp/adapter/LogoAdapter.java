/*
 * Shows the logo choices for a QR code and reports taps as row positions to the listener set with
 * setiClickItem. Rows 0 and 1 show two fixed icons whatever their item holds, and later rows show
 * the item's bundled drawable.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.QrcodeLogoBean;

import java.util.List;

public class LogoAdapter extends MyBaseAdapter<QrcodeLogoBean> {
    private IAdapterOnClickItem iClickItem;

    public LogoAdapter(Context context, int layoutId, List<QrcodeLogoBean> datas) {
        super(context, layoutId, datas);
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    @Override
    public void bindViewHolder(MyBaseViewHolder holder, QrcodeLogoBean itemData, final int position) {
        ImageView iv = holder.findViewById(R.id.iv_logo);
        if(position==0){
            iv.setImageResource(R.mipmap.ic_logo_clear);
        }else if(position==1){
            iv.setImageResource(R.mipmap.ic_logo_pic);
        }else {
            // getResId is used as a drawable resource id.
            iv.setImageResource(itemData.getResId());
        }


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (iClickItem != null)
                    iClickItem.onclick(position);
            }
        });
    }
}
