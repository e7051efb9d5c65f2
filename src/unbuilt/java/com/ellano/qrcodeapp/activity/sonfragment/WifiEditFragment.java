/*
 * Builds a Wi-Fi QR payload from a network name, a password and a security type chosen by radio
 * buttons. setListener wires the radio group and checks the WPA button, which sets wifiType and
 * the password box's state. contentIsOk validates the inputs and, on success, fills the inherited
 * content and serviceContent fields. getContent and getServiceContent return those fields, so they
 * reflect the last successful contentIsOk call.
 */
package com.ellano.qrcodeapp.activity.sonfragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ellano.chflibrary.utlis.StringUtil;
import com.ellano.chflibrary.utlis.ToastUtils;
import com.ellano.qrcodeapp.R;

public class WifiEditFragment extends EditBaseFragment {

    private EditText etAccount;
    private EditText etPwd;
    private RadioGroup radioGroup;
    private RadioButton rbBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_wifi_edit_layout;
    }

    /**
     * Holds "WPA", "WEP" or "nopass" as set by the radio listener. It stays "" until a button is
     * checked.
     */
    private String wifiType = "";
    /**
     * Both buffers are recreated on each successful contentIsOk, so no text carries over between
     * calls.
     */
    private StringBuffer contentStrBuff;
    private StringBuffer serviceContentStrBuff;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        etAccount = getContentView().findViewById(R.id.et_input_wifi_name);
        etPwd = getContentView().findViewById(R.id.et_input_wifi_pwd);
        radioGroup = getContentView().findViewById(R.id.rg_wifi);
        rbBtn = getContentView().findViewById(R.id.rb_wap);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId){
                    case R.id.rb_wap:
                        etPwd.setEnabled(true);
                        etPwd.setTextColor(getResources().getColor(R.color.dark_text));
                        wifiType ="WPA";

                        break;
                    case R.id.rb_wep:
                        etPwd.setEnabled(true);
                        etPwd.setTextColor(getResources().getColor(R.color.dark_text));
                        wifiType ="WEP";

                        break;
                    // Any checked id other than the two handled above counts as an open network.
                    // The password box is disabled and greyed, and wifiType becomes "nopass",
                    // which makes contentIsOk skip the password check and leave P: empty.
                    default:
                        etPwd.setEnabled(false);
                        etPwd.clearFocus();
                        etPwd.setTextColor(getResources().getColor(R.color.light_text));
                        wifiType ="nopass";
                        break;

                }
            }
        });
        // This must run after the listener is set, so that the listener fires and sets wifiType to
        // "WPA" and enables the password box. Checked earlier, wifiType would stay "".
        rbBtn.setChecked(true);
    }

    @Override
    public String getContent() {
        // Returns whatever contentIsOk last stored; before a successful call it holds the base
        // class's initial value.
        return content;
    }

    @Override
    public String getServiceContent() {
        return serviceContent;
    }

    @Override
    public boolean contentIsOk() {
        if (StringUtil.isEmpty(etAccount)) {
            ToastUtils.showToast(getString(R.string.label_input_wifi_num));
            return false;
        }
        // A password is required only for WPA and WEP.
        if (!wifiType.equals("nopass") && StringUtil.isEmpty(etPwd)) {
            ToastUtils.showToast(getString(R.string.label_input_wifi_pwd));
            return false;
        }
        // Example: name "Home", password "abc123", WPA gives
        // "WIFI:S:Home;P:abc123;T:WPA;H:;". An open network gives
        // "WIFI:S:Home;P:;T:nopass;;". Name and password are trimmed, and \ ; , : in them are
        // escaped with a backslash.
        contentStrBuff = new StringBuffer();
        contentStrBuff.append("WIFI:S:");
        contentStrBuff.append(etAccount.getText().toString().trim().replaceAll("([\\\\;,:])", "\\\\$1"));
        contentStrBuff.append(";P:");
        if (wifiType.equals("nopass")){
            contentStrBuff.append("");
        } else{
            contentStrBuff.append(etPwd.getText().toString().trim().replaceAll("([\\\\;,:])", "\\\\$1"));
        }
        contentStrBuff.append(";T:");
        contentStrBuff.append(wifiType);
        // WPA and WEP payloads end with an empty H: field, and open networks end with a bare ";;".
        if(!wifiType.equals("nopass")){
            contentStrBuff.append(";H:;");
        }else {
            contentStrBuff.append(";;");
        }

        // The plain summary is not escaped and always includes the password box's text, even for
        // "nopass". For example: "w_type = WPA , w_account = Home , w_password = abc123".
        serviceContentStrBuff = new StringBuffer();
        serviceContentStrBuff.append("w_type = " + wifiType);
        serviceContentStrBuff.append(" , w_account = " + etAccount.getText().toString().trim());
        serviceContentStrBuff.append(" , w_password = " + etPwd.getText().toString().trim());

        content = contentStrBuff.toString().trim();
        serviceContent = serviceContentStrBuff.toString().trim();

        return true;
    }
}
