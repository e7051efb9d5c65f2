package com.rallabex.lib_base.utils

import android.content.Context
import android.content.pm.PackageManager

object ConfigUtils {

    /**
     * The sales channel the manifest's CHANNEL meta-data names, or "" without one.
     */
    @JvmStatic
    fun getChannelData(context: Context): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
