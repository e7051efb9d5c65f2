package com.rallabex.qrcode

import android.content.Context
import com.rallabex.lib_base.utils.ConfigUtils
import com.umeng.commonsdk.UMConfigure

/**
 * Starts Umeng analytics under the app key and the manifest's sales channel.
 */
class UmInitConfig {

    fun UMinit(context: Context) {
        val channel = ConfigUtils.getChannelData(context)
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(context, UM_APP_KEY, channel)
        UMConfigure.init(context, UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    companion object {
        private const val UM_APP_KEY = "YOUR_UMENG_APP_KEY"
    }
}
