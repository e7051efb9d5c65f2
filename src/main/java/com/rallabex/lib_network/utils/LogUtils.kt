/*
 * Sends info and error messages to android.util.Log at the matching level, taking the message
 * before the tag, the reverse of Log's order.
 */
package com.rallabex.lib_network.utils

import android.util.Log

fun logi(msg: String, tag: String) = log(LEVEL.I, msg, tag)

fun loge(msg: String, tag: String) = log(LEVEL.E, msg, tag)

private fun log(level: LEVEL, msg: String, tag: String) {
    when (level) {
        LEVEL.V -> Log.v(tag, msg)
        LEVEL.D -> Log.d(tag, msg)
        LEVEL.I -> Log.i(tag, msg)
        LEVEL.W -> Log.w(tag, msg)
        LEVEL.E -> Log.e(tag, msg)
    }
}
