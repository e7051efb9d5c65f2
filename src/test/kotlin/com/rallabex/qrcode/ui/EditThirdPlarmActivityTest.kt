package com.rallabex.qrcode.ui

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.lib_base.utils.DoubleUtils
import com.rallabex.module_scan.QRCodeScanActivity
import com.rallabex.qrcode.R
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
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditThirdPlarmActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        resetDoubleTapGuards()
    }

    /**
     * Robolectric rewinds the clock for each test but keeps static fields, so the last tap time
     * an earlier test left in the double-tap guards would swallow this test's taps.
     */
    private fun resetDoubleTapGuards() {
        DoubleUtils.isFastDoubleClick(null)
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    /** Home's restyle entry, as a user taps it. */
    private fun openEditor(): EditThirdPlarmActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.ll_scan_perfect).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(EditThirdPlarmActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(EditThirdPlarmActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }

    private fun png(name: String, text: String?): File {
        val size = 300
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        val pixels = IntArray(size * size) {
            if (matrix != null && matrix.get(it % size, it / size)) 0xff000000.toInt() else 0xffffffff.toInt()
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
        val file = File(app.cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps "choose picture" and answers the picker's request 188 with the picked item. */
    private fun pick(editor: EditThirdPlarmActivity, media: LocalMedia) {
        editor.findViewById<View>(R.id.tv_choose_pictures).performClick()
        val picker = shadowOf(editor).nextStartedActivity
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    private fun assertOpensStyling(editor: EditThirdPlarmActivity, content: String) {
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(PerfectQrCodeActivity::class.java.name, intent.component!!.className)
        assertEquals(content, intent.getStringExtra("qrcode_content"))
        assertEquals("text = $content", intent.getStringExtra("qrcode_service_data"))
        assertEquals(1, intent.getIntExtra("qrcode_type", 0))
        assertTrue(intent.getBooleanExtra("from_scan_perfect", false))
    }

    @Test
    fun scannedCodeComesBackAndOpensStyling() {
        val editor = openEditor()
        editor.findViewById<View>(R.id.tv_scan).performClick()
        val scan = shadowOf(editor).nextStartedActivity
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, scan).setup().get()
        scanner.onScanResultCallback(
            AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(0, 0, 0),
                Result("https://example.com/menu", null, null, BarcodeFormat.QR_CODE))
        )
        shadowOf(editor).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        assertOpensStyling(editor, "https://example.com/menu")
    }

    @Test
    fun pickedImageWithACodeOpensStylingFromTheCompressedFile() {
        val editor = openEditor()
        pick(editor, LocalMedia().apply {
            path = png("original.png", null).path
            compressPath = png("compressed.png", "hello from a picture").path
        })

        assertOpensStyling(editor, "hello from a picture")
    }

    @Test
    fun pickedImageWithoutACodeGivesTheToast() {
        val editor = openEditor()
        pick(editor, LocalMedia().apply { path = png("blank.png", null).path })

        assertEquals(editor.getString(R.string.label_choose_ok_qrcode_img), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}
