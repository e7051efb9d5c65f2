/*
 * Binds saved QR-code records into list rows through MyBaseAdapter, one QrcodeBean per row. Each
 * row shows a type icon, a display text and a time, plus a checkbox while the record is in edit
 * mode. Row taps and delete taps are not handled here. They are forwarded by position to the two
 * callbacks installed through the setters. Checkbox changes are written straight back into the
 * bean, so the selection lives in the data list rather than in the reused row views.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.bean.QrcodeBean;

import java.util.List;

public class RecordListAdapter extends MyBaseAdapter<QrcodeBean> {
    private IAdapterOnClickItem iClickItem;
    private IDelOnClickItem delOnClickItem;
    public RecordListAdapter(Context context, int layoutId, List<QrcodeBean> dataList) {
        super(context, layoutId, dataList);
    }

    /**
     * Runs for every row shown. Because row views are reused, each visible state (checkbox row,
     * icon visibility, text, listeners) is set again on every call.
     */
    @Override
    public void bindViewHolder(MyBaseViewHolder holder, QrcodeBean qrcodeBean, int position) {
        ConstraintLayout conLayout = holder.findViewById(R.id.con_layout);
        TextView tvContent = holder.findViewById(R.id.tv_record_content);
        ImageView ivType = holder.findViewById(R.id.iv_record_list);
        CheckBox checkBox=holder.findViewById(R.id.checkbox);
        LinearLayout ll_checkbox = holder.findViewById(R.id.ll_checkbox);
        // The checkbox row only appears while the bean is flagged as being edited, and its checked
        // state comes from the bean's own selection flag.
        if(qrcodeBean.isEdit()){
            ll_checkbox.setVisibility(View.VISIBLE);
            // A recycled row still has the previous record's listener, so it is dropped first.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(qrcodeBean.isSelect());
        }else {
            ll_checkbox.setVisibility(View.GONE);
        }

        // Type codes "1" to "7" each pick one icon, and a null type hides the icon entirely.
        if (qrcodeBean.getQrtype() != null) {
            ivType.setVisibility(View.VISIBLE);
            if (qrcodeBean.getQrtype().equals("1")) {
                ivType.setImageResource(R.mipmap.img_wenben);
            } else if (qrcodeBean.getQrtype().equals("2")) {
                ivType.setImageResource(R.mipmap.img_wangzhi);
            } else if (qrcodeBean.getQrtype().equals("3")) {
                ivType.setImageResource(R.mipmap.img_mingpian);
            } else if (qrcodeBean.getQrtype().equals("4")) {
                ivType.setImageResource(R.mipmap.img_wifi);
            } else if (qrcodeBean.getQrtype().equals("5")) {
                ivType.setImageResource(R.mipmap.img_biaobai);
            } else if (qrcodeBean.getQrtype().equals("6")) {
                ivType.setImageResource(R.mipmap.img_gzh);
            } else if (qrcodeBean.getQrtype().equals("7")) {
                ivType.setImageResource(R.mipmap.img_huoma);
            }
        } else {
            ivType.setVisibility(View.GONE);
        }

        // A non-empty title takes priority; otherwise the raw text is shown.
        String content;
        if (!TextUtils.isEmpty(qrcodeBean.getTitle())) {
            content = qrcodeBean.getTitle();
        } else {
            content = qrcodeBean.getText();
        }
        // Contact-card text is relabelled for display. The card marker is replaced before "N:"
        // because "BEGIN:" itself ends in "N:". Every "N:" is replaced, so "BEGIN:VCARD\nFN:Li"
        // becomes "名片\nF名字:Li".
        if (!StringUtil.isEmpty(content) && content.contains("BEGIN:VCARD")) {
            content = content.replace("BEGIN:VCARD", "名片").replace("N:", "名字:");
        }

        tvContent.setText(content);

        TextView tvTime = holder.findViewById(R.id.tv_record_time);
        tvTime.setText(qrcodeBean.getTime());
        ImageView ivDel = holder.findViewById(R.id.iv_record_del);
        // The position captured at bind time is passed on. Both callbacks must be installed before
        // a row is tapped, since the handlers call them without a null check.
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOnClickItem.del(position);
            }
        });
        conLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iClickItem.onclick(position);
            }
        });
        // Attached only after setChecked above, so restoring the saved state does not echo back
        // into the bean. Later user toggles update the bean's selection.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                qrcodeBean.setSelect(isChecked);
            }
        });
    }


    public void setiClickItem(IAdapterOnClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }
    public void setDelOnClickItem(IDelOnClickItem delOnClickItem) {
        this.delOnClickItem = delOnClickItem;
    }
}
