/*
 * Free-text edit page. contentIsOk checks the single input, then stores the trimmed text as
 * content and 'text = ' plus that text as serviceContent. getContent and getServiceContent return
 * these afterwards.
 */
package com.ellano.qrcodeapp.activity.sonfragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;

public class TextEditFragment extends EditBaseFragment {
    private EditText editText;
    private TextView tvCount;

    public static TextEditFragment newInstance(boolean needSingleContent) {
        TextEditFragment fragment=new TextEditFragment();
        return  fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        editText=getContentView().findViewById(R.id.et_input_text);
        tvCount=getContentView().findViewById(R.id.tv_text_num);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_text_edit_layout;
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
        try {
            // Empty input shows a hint and returns false, which leaves content from any earlier
            // successful call in place.
            if (StringUtil.isEmpty(editText)){
                ToastUtils.showToast(getResources().getString(R.string.label_please_input_text_content));
                return false;
            }
            content=editText.getText().toString().trim();
            // Example: the input '  hi ' gives content 'hi' and serviceContent 'text = hi'.
            serviceContent="text = "+content;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
