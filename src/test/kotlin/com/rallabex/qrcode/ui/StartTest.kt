/*
 * Robolectric tests of start-up and the first screens, each run begun the way the launcher starts
 * the app. On a first run the splash shows a privacy dialog; accepting stores false under the
 * consent key and, once the main looper is idled, the splash goes on to home, while declining
 * finishes it. home() presets that flag so later tests skip the dialog, and follow() checks which
 * activity a screen started and then builds it from the recorded intent, so screens chain as on a
 * device. The remaining tests check home's entries, the camera permission asked before scanning,
 * and the settings screen's save path and policy links.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.ui.WebViewActivity
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.module_scan.QRCodeScanActivity
import com.rallabex.qrcode.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Stored as false once the user accepts; an absent key reads as the getBoolean default, which
     * the decline test uses to tell absent from stored.
     */
    private val consentKey = "show_privacy_police_dialog"

    @After
    fun dismissDialogs() {
        // The privacy dialog is held statically; a showing one would swallow the next test's.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /** Starts the activity the manifest names as launcher, as the host does. */
    private fun launch(): Activity {
        // Takes the launcher from the manifest, so the test follows whatever activity is declared
        // there rather than naming the splash.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity consumes one recorded start, so each follow checks a different
        // start; the class is asserted before the activity is built.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun home(): HomeActivity {
        // A stored false skips the privacy dialog, as on a launch after acceptance.
        MmkvHelper.getInstance().mmkv.putBoolean(consentKey, false)
        val splash = launch()
        // Idling runs the splash's posted work, including the ad SDK's no-ad answer, after which
        // the splash starts home.
        idle()
        return follow(splash, HomeActivity::class.java)
    }

    /**
     * The cast fails if the latest dialog is of another kind or there is none.
     */
    private fun privacyDialog(): androidx.appcompat.app.AlertDialog =
        ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /**
     * performClick returns true only if a click listener ran, so a view without one fails the
     * assertion.
     */
    private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    @Test
    fun firstLaunch_dialogTitledWithAppName_acceptStoresConsentAndOpensHome() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用" + app.getString(R.string.app_name),
            dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        dialog.findViewById<View>(R.id.tv_positive)!!.performClick()
        // The stored value is read with default true, so only a stored false passes.
        assertFalse(dialog.isShowing)
        assertFalse(MmkvHelper.getInstance().mmkv.getBoolean(consentKey, true))
        idle() // the ad stand-in answers "no ad"
        follow(splash, HomeActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstLaunch_declineClosesSplashAndStoresNothing() {
        val splash = launch()
        privacyDialog().findViewById<View>(R.id.tv_negative)!!.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        val mmkv = MmkvHelper.getInstance().mmkv
        assertTrue(mmkv.getBoolean(consentKey, true) && !mmkv.getBoolean(consentKey, false))
    }

    @Test
    fun laterLaunch_skipsDialogAndOpensHome() {
        val home = home()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(app.getString(R.string.app_name), home.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun home_entriesOpenTheirScreens() {
        val home = home()
        home.click(R.id.ll_classic)
        follow(home, EditMainActivity::class.java)
        home.click(R.id.ll_scan_perfect)
        follow(home, EditThirdPlarmActivity::class.java)
        home.click(R.id.iv_setting)
        follow(home, SettingActivity::class.java)
        home.click(R.id.lin_merge_poster)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    // The scanner screen itself is issue 6's; here the entry must start it, camera permission first.
    @Test
    fun home_scan_asksCameraPermissionFirst() {
        val home = home()
        home.click(R.id.lin_scan)
        // Without the camera permission the click leads to the system permission request, which
        // Robolectric records as a started intent with ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).nextStartedActivity.action)
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // The result is delivered by hand with request code 101: denied shows the toast and starts
        // nothing, granted starts the scanner.
        home.onRequestPermissionsResult(101, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("开启相机权限已被拒绝", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        home.onRequestPermissionsResult(101, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(QRCodeScanActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Once the permission is held, a click goes straight to the scanner with no request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        home.click(R.id.lin_merge_poster) // another view first, or DoubleUtils drops the repeat tap
        home.click(R.id.lin_scan)
        assertEquals(QRCodeScanActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun settings_showsSavePathAndOpensPolicyAndAgreement() {
        val home = home()
        home.click(R.id.iv_setting)
        val settings = follow(home, SettingActivity::class.java)
        // With no app-named folder in external storage yet, the label points under Download.
        assertEquals("手机存储/Download/1_二维码/", settings.findViewById<TextView>(R.id.tv_save_path).text.toString())

        for ((id, link, title) in listOf(
            Triple(R.id.tv_yinsi_police, "http://admin.docs-host.example/admin_file/yinsi_zc.html", "隐私政策"),
            Triple(R.id.tv_user_xieyi, "http://admin.docs-host.example/admin_file/user_xy.html", "用户协议"),
        )) {
            // Both links open the shared WebViewActivity, told what to load and show by its link
            // and title extras.
            settings.click(id)
            val intent: Intent = shadowOf(settings).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(link, intent.getStringExtra("link"))
            assertEquals(title, intent.getStringExtra("title"))
        }

        // with the app-named folder under external storage the label drops "Download"
        File(Environment.getExternalStorageDirectory(), "1_" + AppInfoConst.app_name).mkdirs()
        // A new instance is built from the same intent to read the label again now that the folder
        // exists.
        val again = Robolectric.buildActivity(SettingActivity::class.java, settings.intent).setup().get()
        assertEquals("手机存储/1_二维码/", again.findViewById<TextView>(R.id.tv_save_path).text.toString())
    }
}
