/*
 * Settings screen that shows where files are saved and opens the privacy policy and user agreement
 * pages in a WebView. setData checks whether a folder named 1_ plus the app name exists at the
 * root of external storage. If it exists, it shows a short path, and otherwise a path under
 * Download.
 */
package com.rallabex.qrcode.ui

import android.os.Bundle
import android.os.Environment
import android.view.View
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.ui.WebViewActivity
import com.rallabex.qrcode.databinding.ActivitySettingBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint(BaseActivity::class)
class SettingActivity : Hilt_SettingActivity() {

    private lateinit var binding: ActivitySettingBinding


    override fun getContentView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {

        val mFilePath: String = Environment.getExternalStorageDirectory().absolutePath  + File.separator + "1_" + AppInfoConst.app_name + File.separator

        val file = File(mFilePath)
        if (file.exists()) {
            // The displayed text is fixed Chinese labels and is not built from the path that was
            // checked.
            binding.tvSavePath.text = ("手机存储" + File.separator + "1_二维码" + File.separator)
        } else {
            binding.tvSavePath.text = ("手机存储" + File.separator + "Download" + File.separator + "1_二维码" + File.separator)
        }


    }

    /**
     * Unlike PostImageActivity, this override does not call super.setListener.
     */
    override fun setListener() {
        binding.tvYinsiPolice.setOnClickListener {
            WebViewActivity.startActivity(this, AppInfoConst.PRIVACY_POLICE, "隐私政策")
        }
        binding.tvUserXieyi.setOnClickListener {
            WebViewActivity.startActivity(this, AppInfoConst.USER_AGREEMENT, "用户协议")
        }

        // The back button in the included action bar just closes this screen.
        binding.includeActionbar.linBack.setOnClickListener {
            finish()
        }
    }

}
