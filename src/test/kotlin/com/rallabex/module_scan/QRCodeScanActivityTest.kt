/*
 * Drives the scan screen end to end under Robolectric. openScanner opens it from Home the way a
 * tap would, then a test feeds it decoded text through its own result callback or a picked image,
 * and follows the intent it starts with resultScreen. The tests expect routing by content: a vCard
 * goes to the card screen, WIFI text to the Wi-Fi screen, and any other text to the detail screen.
 * When the scanner is opened from the editor instead, it is expected to return the text as its
 * result. Activities the code under test starts are only captured on the shadow of the activity
 * that started them, so each next screen is built from the captured intent, and clipboard contents
 * and toasts are read back through the shadows.
 */
package com.rallabex.module_scan

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.answerPick
import com.rallabex.qrPng
import com.rallabex.qrcode.ui.EditThirdPlarmActivity
import com.rallabex.qrcode.ui.HomeActivity
import com.rallabex.resetDoubleTapGuards
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Gives the app camera permission before any scanner is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Every test taps through these guards, so a tap time left over from an earlier test could
        // swallow the first tap.
        resetDoubleTapGuards()
    }
    /** Home's scan entry, as a user taps it; the scanner opens on the intent Home starts. */
    private fun openScanner(): QRCodeScanActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Advances the main looper by one second so tasks Home posted while starting up have run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.lin_scan).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(QRCodeScanActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(QRCodeScanActivity::class.java, intent).setup().get()
    }

    /** The camera's decoded text, handed to the scanner's own result callback. */
    private fun scan(scanner: QRCodeScanActivity, text: String) {
        // The frame bytes are empty and the metadata is all zeros. Only the zxing Result's text
        // and QR format carry the scan.
        scanner.onScanResultCallback(
            AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(0, 0, 0),
                Result(text, null, null, BarcodeFormat.QR_CODE))
        )
    }

    /** Follows the scanner to the result screen it started and opens it. */
    private inline fun <reified T : Activity> resultScreen(scanner: QRCodeScanActivity): T {
        // Routing to a result screen must also finish the scanner.
        assertTrue(scanner.isFinishing)
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }
    /** Taps the gallery button and answers the picker's request 188 with the file, as the picker returns it. */
    private fun pick(scanner: QRCodeScanActivity, file: File) {
        scanner.findViewById<View>(R.id.iv_choose_img).performClick()
        val picker = shadowOf(scanner).nextStartedActivity
        answerPick(scanner, picker, LocalMedia().apply { path = file.path })
    }

    /**
     * Text of the first clipboard item. The !! fails if nothing was ever copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun vCardOpensTheCardScreen() {
        val scanner = openScanner()
        // A vCard with N, TEL, ORG, TITLE, EMAIL and ADR;TYPE=WORK lines. Each value is expected
        // to appear after its Chinese label and " : ".
        scan(scanner, "BEGIN:VCARD\nVERSION:3.0\nN:Li Lei\nTEL:13800000000\nORG:Acme\nTITLE:Engineer\n" +
            "EMAIL:li@acme.cn\nADR;TYPE=WORK:Main Street 1\nEND:VCARD")
        val card = resultScreen<ResultIsCardActivity>(scanner)

        assertEquals("姓名 : Li Lei", text(card, R.id.tv_card_name))
        assertEquals("电话 : 13800000000", text(card, R.id.tv_card_phone))
        assertEquals("公司 : Acme", text(card, R.id.tv_card_org))
        assertEquals("职位 : Engineer", text(card, R.id.tv_card_work))
        assertEquals("邮箱 : li@acme.cn", text(card, R.id.tv_card_mailbox))
        assertEquals("地址 : Main Street 1", text(card, R.id.tv_card_address))
    }

    @Test
    fun vCardLinesWithColonsOrBlankLinesDoNotStopTheCardScreen() {
        val scanner = openScanner()
        // The URL line holds colons beyond the field separator, and a blank line comes before TEL.
        // The phone number must still be read, and the card screen must still work after that.
        scan(scanner, "BEGIN:VCARD\nN:Li Lei\nURL:https://acme.cn\n\nTEL:13800000000\nEND:VCARD\n")
        val card = resultScreen<ResultIsCardActivity>(scanner)

        assertEquals("电话 : 13800000000", text(card, R.id.tv_card_phone))
        card.findViewById<View>(R.id.lin_back).performClick()
        assertTrue(card.isFinishing)
    }

    @Test
    fun wifiPasswordWithColonIsShownWhole() {
        val scanner = openScanner()
        // The password itself holds a colon, and the fields are split on ';', so "se:cret" must
        // come through whole.
        scan(scanner, "WIFI:S:home-net;P:se:cret;T:WPA;;")
        val wifi = resultScreen<ResultIsWifiActivity>(scanner)

        assertEquals("home-net", text(wifi, R.id.tv_wifi_account))
        assertEquals("se:cret", text(wifi, R.id.tv_wifi_pwd))
    }

    @Test
    fun wifiOpensTheWifiScreenAndCopiesAccountAndPassword() {
        val scanner = openScanner()
        // The same kind of network text as above, but with the fields in another order and an
        // empty H field.
        scan(scanner, "WIFI:S:home-net;T:WPA;P:secret123;H:;")
        val wifi = resultScreen<ResultIsWifiActivity>(scanner)

        assertEquals("home-net", text(wifi, R.id.tv_wifi_account))
        assertEquals("secret123", text(wifi, R.id.tv_wifi_pwd))
        wifi.findViewById<View>(R.id.tv_wifi_account).performClick()
        assertEquals("home-net", clip())
        assertEquals(wifi.getString(R.string.label_wifi_account_copy_success), ShadowToast.getTextOfLatestToast())
        wifi.findViewById<View>(R.id.tv_wifi_pwd).performClick()
        assertEquals("secret123", clip())
        assertEquals(wifi.getString(R.string.label_wifi_pwd_copy_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linkOpensTheDetailScreenThatCopiesAndOpensTheWeb() {
        val url = "https://example.com/page"
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        }
        // Registers a browser for an ACTION_VIEW of this url, so that intent resolves to an
        // activity in the package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser)
        val scanner = openScanner()
        scan(scanner, url)
        val detail = resultScreen<ScanDetailActivity>(scanner)

        assertEquals(url, text(detail, R.id.tv_scan_content))
        detail.findViewById<View>(R.id.tv_copy).performClick()
        assertEquals(url, clip())
        assertEquals(detail.getString(R.string.label_coppy_success), ShadowToast.getTextOfLatestToast())
        detail.findViewById<View>(R.id.tv_open_web).performClick()
        // The browser intent is captured rather than launched, so its action and data can be
        // checked.
        val web = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(url, web.dataString)
    }

    @Test
    fun plainTextShowsNoOpenWeb() {
        val scanner = openScanner()
        scan(scanner, "just some words")
        val detail = resultScreen<ScanDetailActivity>(scanner)

        assertEquals("just some words", text(detail, R.id.tv_scan_content))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tv_copy).visibility)
        // For text that is not a link, copying is still offered but opening the web page is
        // hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_open_web).visibility)
    }

    @Test
    fun returnModeHandsTheTextBackInsteadOfRouting() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This path runs Home's ll_scan_perfect, then the editor's tv_scan, so the scanner is
        // opened in the mode that hands its text back.
        home.findViewById<View>(com.rallabex.qrcode.R.id.ll_scan_perfect).performClick()
        val editor = Robolectric.buildActivity(EditThirdPlarmActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        editor.findViewById<View>(com.rallabex.qrcode.R.id.tv_scan).performClick()
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, shadowOf(editor).nextStartedActivity)
            .setup().get()
        scan(scanner, "WIFI:S:home-net;T:WPA;P:secret123;H:;")

        assertTrue(scanner.isFinishing)
        // Instead of starting a result screen, the scanner finishes with RESULT_OK and puts the
        // raw text in the scan_content extra.
        assertNull(shadowOf(scanner).nextStartedActivity)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("WIFI:S:home-net;T:WPA;P:secret123;H:;", shadowOf(scanner).resultIntent.getStringExtra("scan_content"))
    }

    @Test
    fun pickedImageWithACodeIsDecodedAndRouted() {
        val scanner = openScanner()
        // A real QR image of this network text, so the picked-image path must decode pixels and
        // then route the text like a camera scan.
        pick(scanner, qrPng(app.cacheDir, "wifi.png", "WIFI:S:cafe;T:WPA;P:latte;H:;"))
        val wifi = resultScreen<ResultIsWifiActivity>(scanner)

        assertEquals("cafe", text(wifi, R.id.tv_wifi_account))
        assertEquals("latte", text(wifi, R.id.tv_wifi_pwd))
    }

    @Test
    fun pickedImageWithoutACodeGivesTheEmptyResultToast() {
        val scanner = openScanner()
        // An all-white image with no code in it.
        pick(scanner, qrPng(app.cacheDir, "blank.png", null))

        assertEquals("扫描不到二维码", ShadowToast.getTextOfLatestToast())
        // With no code found, the scanner only shows the toast, stays open and starts nothing.
        assertFalse(scanner.isFinishing)
        assertNull(shadowOf(scanner).nextStartedActivity)
    }
}
