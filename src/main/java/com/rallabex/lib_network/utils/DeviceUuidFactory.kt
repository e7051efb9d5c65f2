/*
 * Reads the device's ANDROID_ID setting, returning an empty string for a null context or a null
 * setting.
 */
package com.rallabex.lib_network.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUuidFactory {

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context?): String {
        if (context == null) return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
