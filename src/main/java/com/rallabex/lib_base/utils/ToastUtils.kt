package com.rallabex.lib_base.utils

import android.content.Context
import android.widget.Toast

/**
 * Toasts through the application context bound once at start; before onBind nothing is shown.
 */
object ToastUtils {

    private var context: Context? = null

    @JvmStatic
    fun onBind(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun showToast(resId: Int) {
        context?.let { showToast(it.getString(resId)) }
    }

    @JvmStatic
    fun showToast(content: String?) {
        context?.let { Toast.makeText(it, content, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showLongToast(content: String?) {
        context?.let { Toast.makeText(it, content, Toast.LENGTH_LONG).show() }
    }
}
