/*
 * A screen collects a Wi-Fi name, password and security type, and on request turns them into a QR
 * payload string plus a readable summary. setData links the radio group to the password field and
 * to wifiType. contentIsOk validates the fields and, if they pass, fills content and
 * serviceContent for callers to read. Every call reaches the views through binding!!, so
 * contentIsOk works only between getLayoutView and onDestroyView; outside that window it throws.
 */
package com.rallabex.qrcode.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallabex.lib_base.BaseFragment
import com.rallabex.lib_base.utils.ToastUtils
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.FragmentEditWifiBinding

class EditWifiFragment : BaseFragment() {

    private var binding: FragmentEditWifiBinding? = null

    /**
     * After setData runs, this is "WPA", "WEP" or "nopass". It becomes the T: field and decides
     * whether a password is required.
     */
    private var wifiType = ""
    /**
     * Both stay null until contentIsOk returns true. A later failed call returns early and keeps
     * the previous values.
     */
    var content: String? = null
    var serviceContent: String? = null

    private var contentStrBuff: StringBuffer? = null
    private var serviceContentStrBuff: StringBuffer? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditWifiBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun setData() {
        binding!!.rgWifi.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_wap -> {
                    binding!!.etInputWifiPwd.isEnabled = true
                    binding!!.etInputWifiPwd.setTextColor(resources.getColor(R.color.dark_gray))
                    wifiType = "WPA"
                }
                R.id.rb_wep -> {
                    binding!!.etInputWifiPwd.isEnabled = true
                    binding!!.etInputWifiPwd.setTextColor(resources.getColor(R.color.dark_gray))
                    wifiType = "WEP"
                }
                else -> {
                    binding!!.etInputWifiPwd.isEnabled = false
                    binding!!.etInputWifiPwd.clearFocus()
                    binding!!.etInputWifiPwd.setTextColor(resources.getColor(R.color.light_gray))
                    wifiType = "nopass"
                }
            }
        }
        // Checking the WPA button here fires the listener, so wifiType starts as "WPA"
        // instead of staying empty.
        binding!!.rbWap.isChecked = true
    }

    /**
     * 判断内容是否完成填写
     */
    fun contentIsOk(): Boolean {
        // The trim predicate strips leading and trailing control characters as well as spaces.
        val wifiName = binding!!.etInputWifiName.text.toString().trim { it <= ' ' }
        val wifiPwd = binding!!.etInputWifiPwd.text.toString().trim { it <= ' ' }
        if (wifiName.isEmpty()) {
            ToastUtils.showToast(getString(R.string.label_input_wifi_num))
            return false
        }

        if (wifiType != "nopass") {
            if (wifiPwd.isEmpty()) {
                ToastUtils.showToast(getString(R.string.label_input_wifi_pwd))
                return false
            }
        }

        // Example: "Home", "abc", WPA gives "WIFI:S:Home;P:abc;T:WPA;H:;"; an open network
        // gives "WIFI:S:Home;P:;T:nopass;;". A backslash, ';', ',' and ':' in name and password
        // are escaped with a backslash.
        val separator = Regex("""([\\;,:])""")
        contentStrBuff = StringBuffer()
        contentStrBuff!!.append("WIFI:S:")
        contentStrBuff!!.append(wifiName.replace(separator, """\\$1"""))
        contentStrBuff!!.append(";P:")
        // For nopass, any leftover password text is left out of the payload.
        if (wifiType != "nopass") contentStrBuff!!.append(wifiPwd.replace(separator, """\\$1""")) else contentStrBuff!!.append("")
        contentStrBuff!!.append(";T:")
        contentStrBuff!!.append(wifiType)
        if (wifiType != "nopass") contentStrBuff!!.append(";H:;") else contentStrBuff!!.append(";;")

        serviceContentStrBuff = StringBuffer()
        // Unlike content, the summary uses the unescaped name and password.
        serviceContentStrBuff!!.append("w_type = $wifiType")
        serviceContentStrBuff!!.append(" , w_account = $wifiName")
        serviceContentStrBuff!!.append(" , w_password = $wifiPwd")

        content = contentStrBuff.toString().trim { it <= ' ' }
        serviceContent = serviceContentStrBuff.toString().trim { it <= ' ' }
        return true
    }

    /**
     * Dropping the binding here means any later contentIsOk call fails on binding!!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
