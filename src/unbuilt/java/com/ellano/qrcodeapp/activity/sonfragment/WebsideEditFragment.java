/*
 * Builds the content for a website QR code from a text field, which the user fills by typing or by
 * tapping preset snippets that onclick inserts at the cursor. A text watcher strips spaces and
 * newlines on each edit. contentIsOk is the only place in this class that sets the inherited
 * content and serviceContent fields, so it must run and return true before getContent or
 * getServiceContent return anything current. isClick links onclick to the watcher, so the cursor
 * jumps to the end only after a preset is inserted.
 */
package com.ellano.qrcodeapp.activity.sonfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellano.chflibrary.utlis.SpaceItemDecoration;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;
import com.ellano.qrcodeapp.adapter.IAdapterOnClickItem;
import com.ellano.qrcodeapp.adapter.WebsideAdapter;

import java.util.ArrayList;

public class WebsideEditFragment extends EditBaseFragment implements IAdapterOnClickItem {

    private EditText editText;
    private RecyclerView recyclerView;
    private ArrayList<String> strings;
    /**
     * Set only by onclick and cleared in afterTextChanged once the cursor has moved.
     */
    private boolean isClick=false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        editText=getContentView().findViewById(R.id.et_input_text);
        recyclerView=getContentView().findViewById(R.id.rv_webside);
        // Preset website snippets are shown in a five-column grid.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),5);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(),5,20));
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected void setData() {
        // recyclerView comes from initViews, so this must run after it.
        String[] websides=getResources().getStringArray(R.array.array_webside_content);
        strings=new ArrayList<>();
        for (String data:websides) {
            strings.add(data);
        }
        WebsideAdapter adapter=new WebsideAdapter(getContext(),R.layout.item_weiside,strings);
        adapter.setDataList(strings);
        // Taps on a preset cell call back into onclick below.
        adapter.setiClickItem(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_webside_edit_layout;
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
        String contentValue=editText.getText().toString().trim();
        if (StringUtil.isEmpty(contentValue)){
            ToastUtils.showToast(getString(R.string.label_please_input_webside_content));
            return false;
        }
        if (!contentValue.startsWith("http://")&&!contentValue.startsWith("https://")&&!contentValue.startsWith("www.")){
            ToastUtils.showToast(getString(R.string.label_please_input_webside_format));
            return false;
        }
        if (contentValue.startsWith("www.")){
            contentValue=contentValue.replace("www.","https://www.");
        }
        // Spaces are removed anywhere in the text, matching what splitSpace does while typing.
        if (contentValue.contains(" ")){
            contentValue=contentValue.replace(" ","");
        }
        content=contentValue;
        // The server text uses the same "text = " prefix as the plain text mode.
        serviceContent="text = "+contentValue;
        return true;
    }

    @Override
    protected void setListener() {
        // The base listeners are registered before the watcher is added.
        super.setListener();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and newlines are stripped on every edit.
                splitSpace(s,start,editText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isClick is set by onclick, so only after a preset is inserted does the cursor
                // jump to the end.
                if (isClick){
                    editText.setSelection(editText.length());
                    isClick=false;
                }
            }
        });
    }

    /**
     * Calling setText here fires the watcher again. That second pass finds no spaces or newlines,
     * so it stops. The cursor is put back at the start of the edited range.
     */
    public static void splitSpace(CharSequence sequence, int start, EditText editText) {
        // Splitting on the separator and joining the parts removes every occurrence, so "a b c"
        // becomes "ab".
        if (sequence.toString().contains(" ")){
            String[] sourceStrings = sequence.toString().split(" ");
            String result = "";
            for (int i = 0; i < sourceStrings.length; i++) {
                result += sourceStrings[i];
            }
            editText.setText(result);
            // setSelection(start) puts the cursor at the start index that onTextChanged passed in.
            editText.setSelection(start);
        }
        if (sequence.toString().contains("\n")) {
            String[] newstr=sequence.toString().split("\n");
            String result = "";
            for (int i = 0; i < newstr.length; i++) {
                result += newstr[i];
            }
            editText.setText(result);
            editText.setSelection(start);
        }
    }

    @Override
    public void onclick(int index) {
        String webside=strings.get(index);
        isClick=true;
        // The insertion point is the selection start, which is also the cursor position when
        // nothing is selected.
        int selectionCursor=editText.getSelectionStart();
        // Inserts the preset at the cursor. Text "abc" with the cursor at 2 and preset "X" gives
        // "abXc".
        String newContent=editText.getText().toString().substring(0,selectionCursor)+webside+editText.getText().toString().substring(selectionCursor);
        // This setText fires the watcher, whose afterTextChanged sees isClick and moves the cursor
        // to the end of the new text.
        editText.setText(newContent);
    }
}
