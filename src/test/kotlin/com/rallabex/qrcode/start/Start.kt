package com.rallabex.qrcode.start

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its host would and prints what shows; no clicks.
 * Its name is outside surefire's default includes, so `mvn test` leaves it out and only
 * `mvn -o -q test -Dtest=StartMain` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartMain {
    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("activity: ${activity.javaClass.name}")
        // every window on screen: the activity's first, then any dialog over it
        val wm = WindowManagerGlobal.getInstance()
        val roots = wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown }
        for (root in roots.sortedBy { it !== activity.window.decorView }) {
            val kind = if (root === activity.window.decorView) "activity" else "dialog"
            println("$kind window: ${(root.layoutParams as WindowManager.LayoutParams).title}")
            walk(root)
        }
    }

    private fun walk(view: View) {
        if (!view.isShown) return
        val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        val text = (view as? TextView)?.text?.toString()
        if (id != null || !text.isNullOrEmpty()) {
            println("  ${view.javaClass.simpleName}" + (id?.let { " id=$it" } ?: "") + (text?.let { " text=\"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
}
