/*
 * Parses a Wi-Fi QR payload into a network name and a password, and shows each in a field that
 * copies on tap. setData strips the WIFI: prefix and an empty hidden flag. It then splits the rest
 * on semicolons and splits each field on a colon.
 */
package com.ellano.qrcodeapp.activity.qrcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellano.chflibrary.base.BaseActivity;
import com.ellano.qrcodeapp.R;

public class WifiActivity extends BaseActivity {

    private TextView tvAccount,tvPwd;
    @Override
    protected void initView() {
        tvAccount=findViewById(R.id.tv_wifi_account);
        tvPwd=findViewById(R.id.tv_wifi_pwd);
    }

    @Override
    protected void setData() {
        String content=getIntent().getStringExtra(QrcodeScanActivity.INTENT_KEY_SCAN_CONTENT);
        content=content.replace("WIFI:","");
        content=content.replace(";H:;","");
        // Example: 'WIFI:S:home;T:WPA;P:abc;;' becomes 'S:home;T:WPA;P:abc;;'. Split drops
        // trailing empty strings, leaving S:home, T:WPA and P:abc, so the account shows 'home' and
        // the password 'abc'.
        String[] datas=content.split(";");
        for (int i = 0; i < datas.length; i++) {
            String data=datas[i];
            String[] valueDatas=data.split(":");
            // The first field that does not split into exactly two parts stops all parsing and
            // leaves later fields unset. This happens with a value containing a colon, or with
            // 'P:', which split turns into the single element 'P'.
            if (valueDatas.length!=2){
                return;
            }
            if (valueDatas[0].equals("S")){
                // Quote characters are removed anywhere in the value, not only at its ends.
                tvAccount.setText(valueDatas[1].replace("\"",""));
            }
            if (valueDatas[0].equals("P")){
                tvPwd.setText(valueDatas[1].replace("\"",""));
            }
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

        // Tapping either field copies the text it currently displays and confirms with a toast.
        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvAccount.getText());
                showToast(getString(R.string.label_wifi_account_copy_success));
            }
        });

        tvPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvPwd.getText());
                showToast(getString(R.string.label_wifi_pwd_copy_success));
            }
        });
    }

    @Override
    protected int getContainerId() {
        return R.layout.ac_wifi;
    }
}
