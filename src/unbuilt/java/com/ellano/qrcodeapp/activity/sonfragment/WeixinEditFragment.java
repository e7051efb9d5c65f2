/*
 * Single-field edit page whose validation stores the trimmed input as content and 'text = ' plus
 * that input as serviceContent. It also shows a live character count against 150 under the input.
 * getContent and getServiceContent return what the last successful contentIsOk stored.
 */
package com.ellano.qrcodeapp.activity.sonfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;

public class WeixinEditFragment extends EditBaseFragment {
    private EditText editText;
    private TextView tvCount;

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
        return R.layout.fm_weixin_edit_layout;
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
        // Empty input shows a hint and keeps any earlier content.
        if (StringUtil.isEmpty(editText)){
            ToastUtils.showToast(getString(R.string.label_please_input_weixin_public_content));
            return false;
        }
        content=editText.getText().toString().trim();
        // Uses the same 'text = ' prefix as the free-text page, so the summary does not tell the
        // two types apart.
        serviceContent="text = "+content;
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs editText and tvCount, which initViews binds.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing 'hello' shows 5/150. The watcher only displays the count and
                // does not shorten the text.
                tvCount.setText(s.length()+"/150");
            }
        });
    }
}
