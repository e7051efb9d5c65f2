/*
 * Displays the network name and password from a scanned Wi-Fi code passed as an intent extra, and
 * copies either one to the clipboard when tapped. getContentView creates the binding that setData
 * and setListener both use, so it has to run before them. setData strips the prefix, splits the
 * rest on semicolons not preceded by a backslash, and fills the two text views from the S and P
 * fields.
 */
package com.rallabex.module_scan

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.rallabex.module_scan.databinding.ActivityScanResultIsWifiBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import com.rallabex.lib_base.utils.CopyLinkTextHelper

@AndroidEntryPoint(BaseActivity::class)
class ResultIsWifiActivity : Hilt_ResultIsWifiActivity() {

    private lateinit var binding: ActivityScanResultIsWifiBinding

    override fun getContentView(): View {
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_scan_result_is_wifi
        )
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        // The extra must be present, since !! throws on null.
        val scanResult = intent.getStringExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT)!!
            .replace("WIFI:", "")
            .replace(";H:;", "")
        //WIFI:S:<ssid>;T:nopass;H:;
        val fields = scanResult.split(Regex("""(?<!\\);"""))
        // Example: "WIFI:S:Home;T:WPA;P:a\;b;H:;" becomes "S:Home;T:WPA;P:a\;b", splits into three
        // fields, and shows Home and a;b.
        for (s in fields) {
            // A segment with no ':' stops the loop, so later fields stay unset; a value may hold ':'.
            val keyValue = s.split(":", limit = 2)
            //WIFI:S:<ssid>;P:<password>;H:;
            if (keyValue.size != 2) break
            // Double quotes are dropped from the value and backslash escapes undone before display.
            val value = keyValue[1].replace("\"", "").replace(Regex("""\\(.)"""), "$1")
            // Other keys such as T are skipped, and a repeated key overwrites the earlier value.
            if (keyValue[0] == "S") {
                binding.tvWifiAccount.text = value
            }
            if (keyValue[0] == "P") {
                binding.tvWifiPwd.text = value
            }
        }

    }

    override fun setListener() {
        binding.linBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvWifiAccount.setOnClickListener {
            CopyLinkTextHelper.getInstance(this).CopyText(binding.tvWifiAccount.text.toString())
            showToast(getString(R.string.label_wifi_account_copy_success))
        }
        binding.tvWifiPwd.setOnClickListener {
            CopyLinkTextHelper.getInstance(this).CopyText(binding.tvWifiPwd.text.toString())
            showToast(getString(R.string.label_wifi_pwd_copy_success))
        }
    }
}
