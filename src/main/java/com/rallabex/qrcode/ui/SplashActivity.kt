/*
 * Shows the launch screen. It goes full screen and picks the privacy-policy and user-agreement
 * addresses and the displayed app name by distribution channel. It then either asks for privacy
 * consent or goes straight to setup. Setup in initAllConfig starts crash reporting, binds the
 * toast helper and has SplashAdUtil load a splash ad into the container, passing it a HomeActivity
 * instance. The channel values are always set before the dialog or setup can run, and onResume
 * forwards to splashAdUtil once it exists.
 */
package com.rallabex.qrcode.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.app.lib_advertisement.SplashAdUtil
import com.app.lib_advertisement.TTAdManagerHolder
import com.tencent.bugly.crashreport.CrashReport
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.BaseActivity
import com.rallabex.lib_base.BaseApplication
import com.rallabex.lib_base.databinding.ActivitySplashBinding
import com.rallabex.lib_base.dialog.PrivacyPolicyDialogUtil
import com.rallabex.lib_base.utils.ConfigUtils
import com.rallabex.lib_base.utils.DecorUtils
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.lib_base.utils.ToastUtils
import com.rallabex.qrcode.R
import com.rallabex.qrcode.UmInitConfig
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: ActivitySplashBinding

    /**
     * Null until initAllConfig runs, so an onResume before consent or setup skips it through the
     * safe call.
     */
    private var splashAdUtil: SplashAdUtil? = null

    override fun getContentView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        //设置全屏
        DecorUtils.fullScreen(this, false)
        // 判断渠道包
        when (ConfigUtils.getChannelData(this)) {
            "123" -> {
                AppInfoConst.PRIVACY_POLICE = "http://admin.docs-host.example/admin_file/yinsi_zc_sj.html"
                AppInfoConst.USER_AGREEMENT = "http://admin.docs-host.example/admin_file/user_xy_sj.html"
                AppInfoConst.app_name = getString(R.string.app_name1)
            }
                "oppo","vivo" -> {
                AppInfoConst.PRIVACY_POLICE = "http://admin.docs-host.example/admin_file/yinsi_sr.html"
                AppInfoConst.USER_AGREEMENT = "http://admin.docs-host.example/admin_file/user_sr.html"
                AppInfoConst.app_name = getString(R.string.app_name2)
            }
            else -> {
                AppInfoConst.PRIVACY_POLICE = "http://admin.docs-host.example/admin_file/yinsi_zc.html"
                AppInfoConst.USER_AGREEMENT = "http://admin.docs-host.example/admin_file/user_xy.html"
                AppInfoConst.app_name = getString(R.string.app_name)
            }
        }
        binding.tvAppName.text = AppInfoConst.app_name
        // The stored flag defaults to true, so on a first launch with nothing stored the consent
        // dialog is shown; this class only reads the flag and never writes it.
        if (MmkvHelper.getInstance().mmkv.getBoolean(AppInfoConst.PREFERENCE_SHARED_SHOW, true)) {
            // 用户没有同意过隐私协议,弹框弹出用户隐私提示框
            PrivacyPolicyDialogUtil.showDialog(
                WeakReference<Activity>(this),
                object : PrivacyPolicyDialogUtil.IDialogOnSureItem2 {
                    // On consent the ad SDK and the analytics helper are initialised before
                    // initAllConfig, so they start only after the user has agreed.
                    override fun sure() {
                        //初始化可能更新项目各种配置
                        TTAdManagerHolder.init(BaseApplication.instance)
                        UmInitConfig().UMinit(applicationContext)
                        initAllConfig()
                    }

                    // Declining closes the splash screen without any setup.
                    override fun onclikcRemark() {
                        finish()
                    }
                })
        } else {
            // When the flag is false, setup runs at once and the ad and analytics initialisation
            // in sure() is not reached from here.
            initAllConfig()
        }
    }

    private fun initAllConfig() {
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            false
        )
        // A new SplashAdUtil is created on each call, and the field keeps the latest one so
        // onResume can reach it.
        splashAdUtil = SplashAdUtil()
        ToastUtils.onBind(applicationContext)
        splashAdUtil?.loadSplashAd(
            this, HomeActivity::class.java.newInstance(), binding.splashContainer
        )
    }

    override fun onResume() {
        splashAdUtil?.onResume()
        super.onResume()
    }

}
