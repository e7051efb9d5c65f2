/*
 * Collects business-card fields in a RecyclerView, one row per title in a string array. On
 * validation it builds a vCard-style payload into the inherited content and a space-separated key
 * and value summary into serviceContent. The params and keys arrays are indexed by row position,
 * so they need at least as many entries as there are titles. getContent and getServiceContent
 * return only what the last successful contentIsOk produced.
 */
package com.ellano.qrcodeapp.activity.sonfragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardEditFragment extends EditBaseFragment {
    private ArrayList<String> datas;
    private RecyclerView recyclerView;
    private CardAdapter  cardAdapter;
    /**
     * card_tencent_format_str holds the card payload and stringBuffer the service summary; both
     * are rebuilt on each successful validation.
     */
    private StringBuffer card_tencent_format_str,stringBuffer;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView=getContentView().findViewById(R.id.rv_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setData() {
        // contentIsOk starts it afresh on every successful validation.
        card_tencent_format_str=new StringBuffer();
        // The number of titles sets the number of input rows.
        String[] titles=getResources().getStringArray(R.array.array_card_title);
         datas=new ArrayList<>();
        for (String data:titles ) {
            datas.add(data);
        }
        cardAdapter=new CardAdapter(getContext(),R.layout.item_card,datas);
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setDataList(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_card_edit_layout;
    }


    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getServiceContent() {
        return serviceContent;
    }

    @Override
    public boolean contentIsOk() {
        List<String> contents=cardAdapter.getContents();
        // Row 0 (name) and row 1 (phone) are required; a failure here leaves any earlier content
        // untouched.
        if (StringUtil.isEmpty(contents.get(0))){
            showToast(getString(R.string.label_please_input_name));
            return false;
        }
        if (StringUtil.isEmpty(cardAdapter.getContents().get(1))){
            showToast(getString(R.string.label_please_input_phone));
            return false;
        }
        card_tencent_format_str=new StringBuffer("BEGIN:VCARD");
        String[] params=getResources().getStringArray(R.array.array_card_tencent_format_params);
        String[] keys=getResources().getStringArray(R.array.array_card_service_params);
        stringBuffer=new StringBuffer();
        // Each non-blank trimmed value appends its params prefix to the card and ' key value' to
        // the summary; blank rows are skipped. Example: 'Ann' in row 0 and '123' in row 1, with
        // the rest blank, give a summary of ' k0 Ann k1 123', where k0 and k1 are the first two
        // keys.
        for (int i = 0; i < cardAdapter.getContents().size(); i++) {
            String valueStr=cardAdapter.getContents().get(i);
            valueStr=valueStr.trim();
            String key=keys[i];
            String param=params[i];
            if (StringUtil.isEmpty(valueStr)){
                continue;
            }
            stringBuffer.append(" "+key+" "+valueStr);
            card_tencent_format_str.append(param+valueStr);
        }
        // Ends the payload with a newline and END:VCARD, so it carries both markers the scan
        // screen looks for when it routes to the card view.
        card_tencent_format_str.append("\nEND:VCARD");
        content=card_tencent_format_str.toString().trim();
        // The summary keeps its leading space, while the card string is trimmed.
        serviceContent=stringBuffer.toString();
        return true;
    }
}
