/*
 * Robolectric tests for the restyle editor, reached from Home's scan-perfect entry. A code can
 * come from the camera scanner returning its result, or from a picture answered through the
 * picker. A code found either way must open the styling screen with the content, "text = " plus
 * the content as service data, type 1 and the from_scan_perfect flag. A picture with no code must
 * give a toast and start nothing. Before each test the camera and storage permissions are granted
 * and the double-tap guards are reset.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.graphics.ImageFormat
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.answerPick
import com.rallabex.module_scan.QRCodeScanActivity
import com.rallabex.qrPng
import com.rallabex.qrcode.R
import com.rallabex.resetDoubleTapGuards
import java.time.Duration
import org.junit.Assert.assertEquals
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
class EditThirdPlarmActivityTest {

    /**
     * The application context that the permission grants and the test image files use.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Granting both permissions up front means a tap leads straight to the scanner or picker,
        // without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        resetDoubleTapGuards()
    }
    /** Home's restyle entry, as a user taps it. */
    private fun openEditor(): EditThirdPlarmActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // This moves the paused main looper's clock on by a second and runs whatever falls due, so
        // Home's delayed startup work has finished before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.ll_scan_perfect).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Fails early if the entry stops leading to this editor.
        assertEquals(EditThirdPlarmActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(EditThirdPlarmActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }
    /** Taps "choose picture" and answers the picker's request 188 with the picked item. */
    private fun pick(editor: EditThirdPlarmActivity, media: LocalMedia) {
        editor.findViewById<View>(R.id.tv_choose_pictures).performClick()
        val picker = shadowOf(editor).nextStartedActivity
        // The picker's intent is answered with the chosen media, the way the picker would answer
        // the editor's request.
        answerPick(editor, picker, media)
    }

    private fun assertOpensStyling(editor: EditThirdPlarmActivity, content: String) {
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(PerfectQrCodeActivity::class.java.name, intent.component!!.className)
        assertEquals(content, intent.getStringExtra("qrcode_content"))
        assertEquals("text = $content", intent.getStringExtra("qrcode_service_data"))
        // A content that came from a scan is sent on as type 1, no matter what the content holds.
        assertEquals(1, intent.getIntExtra("qrcode_type", 0))
        assertTrue(intent.getBooleanExtra("from_scan_perfect", false))
    }

    @Test
    fun scannedCodeComesBackAndOpensStyling() {
        val editor = openEditor()
        editor.findViewById<View>(R.id.tv_scan).performClick()
        val scan = shadowOf(editor).nextStartedActivity
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, scan).setup().get()
        // The scanner gets an already-decoded result directly, with an empty NV21 frame, so no
        // camera frames are needed.
        scanner.onScanResultCallback(
            AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(0, 0, 0),
                Result("https://example.com/menu", null, null, BarcodeFormat.QR_CODE))
        )
        // The scanner's result code and intent are handed back to the editor as the answer to its
        // scan request.
        shadowOf(editor).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        assertOpensStyling(editor, "https://example.com/menu")
    }

    @Test
    fun pickedImageWithACodeOpensStylingFromTheCompressedFile() {
        val editor = openEditor()
        pick(editor, LocalMedia().apply {
            // The file at path carries no code while compressPath does, so a success shows that
            // the compressed file is the one decoded.
            path = qrPng(app.cacheDir, "original.png", null).path
            compressPath = qrPng(app.cacheDir, "compressed.png", "hello from a picture").path
        })

        assertOpensStyling(editor, "hello from a picture")
    }

    @Test
    fun pickedImageWithoutACodeGivesTheToast() {
        val editor = openEditor()
        pick(editor, LocalMedia().apply { path = qrPng(app.cacheDir, "blank.png", null).path })

        assertEquals(editor.getString(R.string.label_choose_ok_qrcode_img), ShadowToast.getTextOfLatestToast())
        // Besides the toast, no screen may be started for a picture without a code.
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}
