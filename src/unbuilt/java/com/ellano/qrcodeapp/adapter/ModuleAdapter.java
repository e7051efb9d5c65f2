/*
 * Shows QR code templates as image cards that load their thumbnail from t_url through Glide, mark
 * the selected card with the theme colour and show a VIP badge when need_vip is 1. When type is
 * not 1, each card also gets a square image, preview and collect buttons and, in edit mode, a
 * checkbox that writes straight into the item's choose flag. Image taps go to setiClickItem's
 * listener; preview and collect taps go to the IModuleWatchImp set with setiModuleWatchImp, always
 * as the bound row position.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.ModuleBean;

import java.util.List;

public class ModuleAdapter extends MyBaseAdapter<ModuleBean> {
    private IAdapterOnClickItem iClickItem;
    /**
     * This is 0 unless the four-argument constructor sets it; 1 skips the preview, collect and
     * checkbox handling in bindViewHolder.
     */
    private int type = 0;

    private IModuleWatchImp iModuleWatchImp;

    public ModuleAdapter(Context context, int layoutId, List<ModuleBean> datas) {
        super(context, layoutId, datas);
    }

    public ModuleAdapter(Context context, int layoutId, List<ModuleBean> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    @Override
    public void bindViewHolder(MyBaseViewHolder holder, final ModuleBean itemData, final int position) {
        ImageView iv = holder.findViewById(R.id.iv_item_module);
        CardView cv = holder.findViewById(R.id.cradview);
        ImageView vip = holder.findViewById(R.id.module_vip_icon);
        CheckBox checkBox = holder.findViewById(R.id.checkbox_select);
        // With type 1 the image's layout params and the checkbox are not touched, so they keep
        // what the layout or the recycled view gave them.
        if (type != 1) {
            TextView tv_watch = holder.findViewById(R.id.tv_preview);
            LinearLayout ll_collect = holder.findViewById(R.id.ll_collect);
            TextView tv_collect = holder.findViewById(R.id.tv_collect);
            TextView tv_cancle_collect = holder.findViewById(R.id.tv_cancel_collect);
            // Width fills the parent, and the "w,1:1" dimension ratio sets the other side so the
            // image is square.
            ConstraintLayout.LayoutParams cla = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            cla.dimensionRatio = "w,1:1";
            iv.setLayoutParams(cla);
            tv_watch.setVisibility(View.VISIBLE);
            ll_collect.setVisibility(View.VISIBLE);

            // Only one of the two collect labels shows, chosen by whether iscollect is 1.
            if (itemData.getIscollect() == 1) {
                tv_cancle_collect.setVisibility(View.VISIBLE);
                tv_collect.setVisibility(View.GONE);
            } else {
                tv_cancle_collect.setVisibility(View.GONE);
                tv_collect.setVisibility(View.VISIBLE);
            }
            tv_watch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iModuleWatchImp.watch(position);
                }
            });
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both labels send whether the item is collected at tap time, so the listener
                    // learns the current state rather than which label was tapped.
                    iModuleWatchImp.collect(position, itemData.getIscollect()==1);
                }
            });
            tv_cancle_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iModuleWatchImp.collect(position, itemData.getIscollect()==1);
                }
            });

            if (itemData.isEdit()) {
                iv.setPadding(70, 70, 70, 70);
                checkBox.setVisibility(View.VISIBLE);
                // The recycled view's listener still belongs to its previous item, so it is
                // dropped before the checkbox shows this item's choice.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(itemData.isChoose());
            } else {
                iv.setPadding(25, 25, 25, 25);
                checkBox.setVisibility(View.GONE);
            }
            // This is attached only after setChecked, so showing this item's choice does not write
            // back into it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    itemData.setChoose(b);
                }
            });
        }
        if (itemData.isSelect()) {
            cv.setCardBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            cv.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (itemData.getNeed_vip() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // Glide.with(iv) ties the request to the view, so a later load into the same recycled view
        // replaces this one.
        Glide.with(iv).load(itemData.getT_url()).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iClickItem.onclick(position);
            }
        });
    }

    public void setiModuleWatchImp(IModuleWatchImp iModuleWatchImp) {
        this.iModuleWatchImp = iModuleWatchImp;
    }

    /**
     * Callbacks for the preview and collect buttons, which exist only when type is not 1.
     */
    public interface IModuleWatchImp {
        void watch(int position);

        void collect(int position, boolean isCollect);
    }
}
