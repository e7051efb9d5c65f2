/*
 * Shows saved card fields read-only, each item a "title= content" string split into a label and a
 * disabled text field.
 */
package com.ellano.qrcodeapp.adapter;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.qrcodeapp.R;

import java.util.List;

public class CardRecordAdapter extends MyBaseAdapter<String> {
    public CardRecordAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bindViewHolder(MyBaseViewHolder holder, String itemData, int position) {
        EditText et = holder.findViewById(R.id.et_input_card_text);
        et.setEnabled(false);
        TextView tv = holder.findViewById(R.id.tv_card_name);
        // Splitting "Name= Tom" gives title "Name" and content "Tom"; "Name= " splits to one
        // piece, because Java drops trailing empty strings, so content falls back to label_wu, as
        // it does for the literal text "null".
        String title = itemData.split("= ")[0];
        String content = "";
        if(itemData.split("= ").length>1){
            content = itemData.split("= ")[1];
        }else {
            content = getContext().getString(R.string.label_wu);
        }
        if (content.equals("null")) {
            content = getContext().getString(R.string.label_wu);
        }
        et.setText(content);
        tv.setText(title);
    }
}
