/*
 * Shows scanned text that matched no special format and lets the user copy it. The hooks are
 * written for BaseActivity: getContainerId supplies the layout and initView binds the text view.
 * setData fills that view from the scan extra, so it relies on initView having run. setListener
 * wires the back and copy buttons.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.qrcodeapp.R;

public class ScanDetailActivity extends BaseActivity {

    private TextView tvContent;
    @Override
    protected void initView() {
        tvContent=findViewById(R.id.tv_scan_content);
    }

    @Override
    protected void setData() {
        String content=getIntent().getStringExtra(QrcodeScanActivity.INTENT_KEY_SCAN_CONTENT);
        // A missing or empty extra leaves the view's initial text in place.
        if (!StringUtil.isEmpty(content)){
            tvContent.setText(content);
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently displayed, not the intent extra.
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvContent.getText());
                showToast(getString(R.string.label_coppy_success));
            }
        });
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_scan_detail;
    }
}
