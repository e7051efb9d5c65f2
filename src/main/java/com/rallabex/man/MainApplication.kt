/*
 * Application started through Hilt. On create it stores the app name in AppInfoConst, initialises
 * ARouter, and starts the statistics and ad initialisers only when a stored flag allows it.
 */
package com.rallabex.man

import com.alibaba.android.arouter.launcher.ARouter
import com.app.lib_advertisement.TTAdManagerHolder
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.BaseApplication
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.qrcode.UmInitConfig
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(BaseApplication::class)
class MainApplication : Hilt_MainApplication() {

    override fun onCreate() {
        super.onCreate()
        AppInfoConst.app_name = getString(R.string.app_name)

        ARouter.init(this)

        // The default is true, so when no value is stored the block is skipped; it runs only once
        // false has been saved under PREFERENCE_SHARED_SHOW.
        if (!MmkvHelper.getInstance().mmkv.getBoolean(AppInfoConst.PREFERENCE_SHARED_SHOW, true)) {
            //友盟统计
            UmInitConfig().UMinit(applicationContext)
            TTAdManagerHolder.init(BaseApplication.instance)//初始化ad族
        }
    }
}
