/*
 * Acts as the home screen: hides the status bar and routes taps on its entries to the other
 * activities. Every clickable view shares this activity as its listener, and onClick dispatches by
 * view id behind a fast-double-click guard. The scan entry needs camera permission; if it is
 * missing, the permission is requested with code 101 and the scanner starts from
 * onRequestPermissionsResult once it is granted.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.BarUtils
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.utils.DoubleUtils
import com.rallabex.module_scan.QRCodeScanActivity
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.ActivityHomeBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity(), View.OnClickListener {

    private lateinit var binding: ActivityHomeBinding

    override fun getContentView(): View {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarVisibility(this, false)
    }

    override fun setListener() {
        // The base class's listener setup runs first, then the five views of this screen are
        // wired.
        super.setListener()

        binding.llClassic.setOnClickListener(this)
        binding.llScanPerfect.setOnClickListener(this)
        binding.linScan.setOnClickListener(this)
        binding.linMergePoster.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)

        // The title comes from AppInfoConst.app_name rather than from the layout.
        binding.tvTitle.text = AppInfoConst.app_name

    }

    override fun onClick(v: View) {
        // When DoubleUtils.isFastDoubleClick reports true for this view, the tap is dropped before
        // any navigation.
        if (DoubleUtils.isFastDoubleClick(v)) return
        when (v.id) {
            R.id.ll_classic -> {
                startActivity(Intent(this, EditMainActivity::class.java))
            }
            R.id.ll_scan_perfect -> {
                val intent = Intent(this, EditThirdPlarmActivity::class.java)
                startActivity(intent)
            }
            R.id.iv_setting -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }
            R.id.lin_scan -> {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // The scanner is started without the return-data extra and without
                    // startActivityForResult, so no scan content comes back to this screen.
                    val intent = Intent(this, QRCodeScanActivity::class.java)
                    startActivity(intent)
                } else {
                    val permissions = arrayOf(Manifest.permission.CAMERA)
                    ActivityCompat.requestPermissions(this, permissions, 101)
                }
            }
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 101 is handled. An empty grantResults gives null from firstOrNull and
        // counts as a denial.
        if (requestCode == 101) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, QRCodeScanActivity::class.java)
                startActivity(intent)
            } else {
                showToast("开启相机权限已被拒绝")
            }
        }
    }
}
