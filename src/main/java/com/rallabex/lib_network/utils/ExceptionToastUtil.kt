/*
 * Shows a network error string as a long toast. Only the message part is kept, and null or empty
 * input shows nothing.
 */
package com.rallabex.lib_network.utils

import android.text.TextUtils
import com.rallabex.lib_base.utils.ToastUtils

object ExceptionToastUtil {

    fun showExceptionWithNetwork(err: String?) {
        if (TextUtils.isEmpty(err)) return
        // E.g. "java.io.IOException: timeout STACK TRACE..." shows " timeout ", the text after the
        // first "Exception:" and before "STACK TRACE".
        if (err.toString().contains("Exception:"))
            ToastUtils.showLongToast(err.toString()
                .split("Exception:")[1].split("STACK TRACE")[0])
        else
            ToastUtils.showLongToast(err.toString()
                .split("STACK TRACE")[0])
    }
}
