/*
 * Initialises ToastUtils and MmkvHelper at process start and publishes itself as instance, which
 * stays null until onCreate runs.
 */
package com.rallabex.lib_base

import android.app.Application
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.lib_base.utils.ToastUtils

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.onBind(this)
        MmkvHelper.init(this)
        instance = this

    }

    companion object {
        var instance: BaseApplication? = null

    }

}
