/*
 * Exercises the base library's privacy-consent dialog, loading dialog and web page screen under
 * Robolectric, hosting each on a bare AppCompatActivity. The privacy tests open the dialog through
 * showPrivacyDialog, which records every callback in calls by name, and then read the stored
 * consent flag back through consent. Activities the code under test starts are only captured on
 * the host's shadow, not launched, so a test that needs the next screen builds it itself from the
 * captured intent. After each test the most recently shown dialog is dismissed.
 */
package com.rallabex.lib_base

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.rallabex.lib_base.dialog.LoadingDialog
import com.rallabex.lib_base.dialog.PrivacyPolicyDialogUtil
import com.rallabex.lib_base.ui.WebViewActivity
import com.rallabex.lib_base.utils.MmkvHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class LibBaseTest {
    /**
     * Built and brought to the resumed state by setup(). JUnit makes a new instance for each test,
     * so every test gets its own host.
     */
    private val host: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Callback names in the order they fired. The tests compare the whole list, so a callback that
     * fires twice, or the wrong one, fails the check.
     */
    private val calls = mutableListOf<String>()

    @After
    fun dismissDialogs() {
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    /**
     * The util is given only a weak reference to the host and shows the dialog itself, so the
     * dialog is taken back from ShadowDialog. The cast fails if the util shows anything other than
     * an AlertDialog.
     */
    private fun showPrivacyDialog(): AlertDialog {
        PrivacyPolicyDialogUtil.showDialog(WeakReference(host), object : PrivacyPolicyDialogUtil.IDialogOnSureItem2 {
            override fun sure() { calls += "sure" }
            override fun onclikcRemark() { calls += "remark" }
        })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the flag under PREFERENCE_SHARED_SHOW with a default of the caller's choice. Reading
     * once with true and once with false tells a stored value from an absent one: if both reads
     * return their own default, nothing is stored.
     */
    private fun consent(default: Boolean) =
        MmkvHelper.getInstance().mmkv.getBoolean(PrivacyPolicyDialogUtil.PREFERENCE_SHARED_SHOW, default)

    @Test
    fun privacyDialog_titledWithAppName_acceptStoresConsentAndCallsBack() {
        val dialog = showPrivacyDialog()
        assertEquals("欢迎使用" + host.getString(R.string.app_name),
            dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.findViewById<TextView>(R.id.tv_positive)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("sure"), calls)
        // With a default of true, reading false proves that accepting wrote false under the key.
        assertFalse(consent(true))
    }

    @Test
    fun privacyDialog_declineCallsBackAndStoresNothing() {
        val dialog = showPrivacyDialog()
        dialog.findViewById<TextView>(R.id.tv_negative)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("remark"), calls)
        // true with default true and false with default false means each read fell back to its
        // default, so declining wrote no value.
        assertTrue(consent(true) && !consent(false))
    }

    @Test
    fun privacyDialog_linksOpenWebViewWithPolicyAndAgreement() {
        val hint = showPrivacyDialog().findViewById<TextView>(R.id.tv_agreement_hint)!!
        val text = hint.text as Spanned
        // Sorted by start offset so the list follows the order of the text, whatever order
        // getSpans returns them in.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《隐私协议》", "《用户协议》"),
            spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        val pages = listOf(AppInfoConst.PRIVACY_POLICE to "隐私政策", AppInfoConst.USER_AGREEMENT to "用户协议")
        // zip pairs the first link with the privacy-policy page and the second with the user
        // agreement. nextStartedActivity removes each intent as it reads it, so every pass checks
        // the intent its own click started.
        for ((span, page) in spans.zip(pages)) {
            span.onClick(hint)
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getStringExtra("link") to intent.getStringExtra("title"))
        }
    }

    @Test
    fun loadingDialog_showsItsTip() {
        // as BaseActivity.showLoading shows it
        val loading = LoadingDialog(host)
        loading.show()
        loading.setShowText("保存中")
        val tip = loading.findViewById<TextView>(R.id.tv_tip)
        assertEquals("保存中", tip.text.toString())
        assertTrue((loading.findViewById<ImageView>(R.id.iv_loading).background as AnimationDrawable).isRunning)
        // An empty tip falls back to the default text instead of showing nothing.
        loading.setShowText("")
        assertEquals("加载中...", tip.text.toString())
    }

    @Test
    fun webView_loadsLinkShowsTitleAndBackCloses() {
        WebViewActivity.startActivity(host, "http://www.appsite.example/yinsi_zc.html", "隐私政策")
        // Building the screen from the intent that startActivity left on the host carries the link
        // and title extras across as a real start would.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("http://www.appsite.example/yinsi_zc.html", shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_actionbar_title).text.toString())
        web.findViewById<View>(R.id.lin_back).performClick()
        // The back control finishes the screen rather than navigating inside the page.
        assertTrue(web.isFinishing)
    }
}
