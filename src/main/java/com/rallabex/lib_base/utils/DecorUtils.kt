package com.rallabex.lib_base.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

object DecorUtils {

    /**
     * Lays the activity out under the status bar; [hideStatusBar] also hides the bar itself.
     */
    @JvmStatic
    fun fullScreen(activity: Activity, hideStatusBar: Boolean) {
        val decorView = activity.window.decorView
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (hideStatusBar) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        decorView.systemUiVisibility = flags
    }
}
