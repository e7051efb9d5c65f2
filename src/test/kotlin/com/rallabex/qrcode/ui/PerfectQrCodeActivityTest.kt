/*
 * Robolectric tests for the styling screen. Each test starts the screen through its static starter
 * and reads the preview ImageView back to text with ZXing. The tests cover colour wheels, eye
 * position and shape, logos, backgrounds, the white border and saving. Background choices include
 * gallery pictures, built-in images and a default GIF downloaded from a local mock web server.
 * setUp points the default GIF address at that server and clears FileProvider's static cache;
 * tearDown undoes both. A test changes answer before starting the screen to choose how the server
 * replies.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.leo.libqrcode.QrcodeParams
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.answerPick
import com.rallabex.lib_base.utils.FileUtils
import com.rallabex.module_temple.bean.ModuleBean
import com.rallabex.qrcode.R
import com.rallabex.resetDoubleTapGuards
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PerfectQrCodeActivityTest {

    private val content = "https://example.com/qrcode?id=42"
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a fresh port.
     */
    private val server = MockWebServer()
    /**
     * Counts only requests whose User-Agent starts with "okhttp", which is how OkHttp's default
     * header begins.
     */
    private val downloads = AtomicInteger()
    /**
     * The server answers 404 until a test swaps in another reply.
     */
    private var answer = { MockResponse().setResponseCode(404) }

    /** The default GIF's URL points at this machine, in every test. */
    @Before
    fun setUp() {
        // FileProvider caches each authority's roots statically; each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The dispatcher calls answer on every request, so a change to answer applies even after
        // the server has started.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.getHeader("User-Agent").orEmpty().startsWith("okhttp")) downloads.incrementAndGet()
                return answer()
            }
        }
        server.start()
        // The property is set after start() because server.url needs the port that start()
        // assigned.
        System.setProperty("qrcode.default_gif_url", server.url("/default.gif").toString())
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this machine-local address from reaching later tests in the
        // same JVM.
        System.clearProperty("qrcode.default_gif_url")
        server.shutdown()
    }

    private fun grantStorage() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Starts the screen the way the program does: from another activity, with the extras. */
    private fun start(text: String = content): PerfectQrCodeActivity {
        // A bare Activity stands in as the caller, so the starter builds its intent exactly as the
        // program does.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        PerfectQrCodeActivity.startPerfectQrCodeActivity(launcher, text, "text = $text", QrcodeParams.qrcode_type_text)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(PerfectQrCodeActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The loop polls up to 300 times with 20 ms sleeps, about six seconds in all. Each pass idles
     * the main looper so results posted from background threads get applied.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * The cast fails the test if the preview holds a GIF or any other drawable that is not a
     * bitmap.
     */
    private fun preview(activity: Activity): Bitmap =
        (activity.findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap

    /**
     * Returns the ARGB pixels row by row; index y * width + x holds pixel (x, y).
     */
    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    /** Reads the code in the bitmap's pixels, with a white quiet zone added around it. */
    private fun decode(bitmap: Bitmap): String {
        // ZXing needs a light border around a code. For a 300×300 bitmap, the 40-pixel margin
        // gives a 380×380 white canvas.
        val margin = 40
        val w = bitmap.width + margin * 2
        val h = bitmap.height + margin * 2
        val pixels = IntArray(w * h) { Color.WHITE }
        for (y in 0 until bitmap.height) {
            // Row y is copied to offset (y + 40) * w + 40 with stride w, so the bitmap sits 40
            // pixels in from each edge.
            bitmap.getPixels(pixels, (y + margin) * w + margin, w, 0, y, bitmap.width, 1)
        }
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, pixels)))
        // TRY_HARDER makes the reader search more thoroughly, which helps with recoloured or
        // decorated codes.
        return MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    /** Puts a finger on the colour wheel at the given hue on its rim (full saturation). */
    private fun pickColour(activity: Activity, pickerId: Int, hue: Double) {
        val picker = activity.findViewById<View>(pickerId)
        // r is the full larger side, twice the half-size, so the touch point lands beyond the rim
        // along the hue's angle. For a 400×400 picker at hue 0, the touch is at (600, 200).
        val r = maxOf(picker.width, picker.height).toFloat()
        val x = picker.width / 2f + (r * Math.cos(Math.toRadians(hue))).toFloat()
        val y = picker.height / 2f + (r * Math.sin(Math.toRadians(hue))).toFloat()
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent. The test relies on a single touch-down choosing the colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
    }

    private fun clickItem(activity: Activity, listId: Int, position: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Taps the list's gallery entry. */
    private fun openPicker(activity: Activity, listId: Int) {
        // Resetting the guards first keeps this tap from being dropped as a double tap after an
        // earlier click.
        resetDoubleTapGuards()
        // Position 1 in both the logo list and the background list is the gallery entry.
        clickItem(activity, listId, 1)
    }

    /** Answers the picker the activity opened (request 188) with the given file. */
    private fun answerPicker(activity: Activity, file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker must have been opened for a result with request code 188.
        assertEquals(188, request.requestCode)
        answerPick(activity, request.intent, LocalMedia().apply { path = file.absolutePath })
        idle()
    }

    /**
     * Writes a picture filled with one solid colour, using the file extension as the ImageIO
     * format name.
     */
    private fun imageFile(name: String, width: Int, height: Int, rgb: Int): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, rgb)
        val file = File(app.cacheDir, name)
        ImageIO.write(image, name.substringAfterLast('.'), file)
        return file
    }

    private fun gif(): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        // An 8-pixel checkerboard in two colours, so every frame holds more than one colour.
        for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, if ((x / 8 + y / 8) % 2 == 0) 0xFFCC00 else 0x3366FF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "gif", it) }.toByteArray()
    }

    /** Taps the default GIF with no storage permission yet, then grants the one it asks for. */
    private fun tapDefaultGifAndGrant(activity: PerfectQrCodeActivity) {
        // Position 3 is the default GIF. Storage has not been granted yet, so the tap asks for a
        // permission first.
        clickItem(activity, R.id.rv_perfect_background, 3)
        val request = shadowOf(activity).lastRequestedPermission
        grantStorage()
        // The granted callback is sent by hand for the exact request the activity made, as if the
        // user had allowed it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    @Test
    fun previewShowsTheContentAtOnce() {
        val activity = start()
        // The preview is drawn while the screen is being created, with no wait needed.
        assertEquals(content, decode(preview(activity)))
    }

    @Test
    fun emptyContentLeavesThePreviewEmpty() {
        val activity = start("")
        // An empty content must leave the preview with no image at all, not a blank or failed
        // code.
        assertEquals(null, activity.findViewById<ImageView>(R.id.qrCode).drawable)
    }

    @Test
    fun foregroundAndBackgroundColoursRedrawThePreview() {
        val activity = start()
        activity.findViewById<View>(R.id.tv_behind_color).performClick()
        // Hue 0 at full saturation is pure red.
        pickColour(activity, R.id.colorPicker, 0.0)
        val fore = Color.parseColor(activity.findViewById<TextView>(R.id.colorHex).text.toString())
        assertEquals(Color.RED, fore)
        assertEquals(fore, (activity.findViewById<View>(R.id.pickedColor).background as ColorDrawable).color)
        // Pixel (0, 0) lies in the top-left finder pattern, so it shows the foreground colour.
        assertEquals(fore, preview(activity).getPixel(0, 0))
        assertEquals(content, decode(preview(activity)))

        activity.findViewById<View>(R.id.tv_background_color).performClick()
        pickColour(activity, R.id.colorPicker, 60.0)
        val back = Color.parseColor(activity.findViewById<TextView>(R.id.colorHex).text.toString())
        // After both picks, the preview must hold exactly the two chosen colours and nothing else.
        assertEquals(setOf(fore, back), pixels(preview(activity)).toSet())
        assertEquals(content, decode(preview(activity)))
    }

    @Test
    fun codeEyeCheckBoxSendsThePickToTheEyesOnly() {
        val activity = start()
        activity.findViewById<View>(R.id.tv_choose_code_eye_color).performClick()
        // Tapping the eye-colour entry ticks the box, which sends the next colour pick to the
        // eyes.
        assertTrue(activity.findViewById<CheckBox>(R.id.checkbox_color_code_eye).isChecked)
        pickColour(activity, R.id.colorPicker, 0.0)
        val bitmap = preview(activity)
        assertEquals(Color.RED, bitmap.getPixel(0, 0))
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width - 1, 0))
        // The eyes turn red while the other dark modules stay black, and the code must still
        // decode.
        assertTrue(pixels(bitmap).contains(Color.BLACK))
        assertEquals(content, decode(bitmap))
    }

    @Test
    fun codeEyePositionShapeAndColour() {
        val activity = start()
        activity.findViewById<View>(R.id.radio2).performClick()
        idle()
        // Hue 240 is pure blue, shown in the hex field as "#FF0000FF".
        pickColour(activity, R.id.colorPicker_codeeye, 240.0)
        assertEquals("#FF0000FF", activity.findViewById<TextView>(R.id.colorHex_codeeye).text.toString())
        var bitmap = preview(activity)
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0))
        // With radio2, the top-left eye turns blue while the top-right one stays black, so the
        // colour applies to that one eye only.
        assertEquals(Color.BLACK, bitmap.getPixel(bitmap.width - 1, 0))
        assertEquals(content, decode(bitmap))

        // After waiyan3, the outer corner pixel is white while the other two corners stay black,
        // so the shape changes the outer frame of the chosen eye.
        activity.findViewById<View>(R.id.waiyan3).performClick()
        bitmap = preview(activity)
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0))
        assertEquals(Color.BLACK, bitmap.getPixel(bitmap.width - 1, 0))
        assertEquals(Color.BLACK, bitmap.getPixel(0, bitmap.height - 1))
        assertEquals(content, decode(bitmap))
    }

    @Test
    fun logoNoneGalleryAndBuiltIn() {
        val activity = start()
        // The centre pixel is where a logo is drawn over the code.
        val centre = { preview(activity).let { it.getPixel(it.width / 2, it.height / 2) } }
        val weixin = BitmapFactory.decodeResource(activity.resources, R.mipmap.weixin)
        // Position 2 is a built-in logo. Its own centre pixel must appear in the preview, and the
        // code must still decode.
        clickItem(activity, R.id.rv_perfect_logo, 2)
        assertEquals(weixin.getPixel(weixin.width / 2, weixin.height / 2), centre())
        assertEquals(content, decode(preview(activity)))

        // Position 0 removes the logo, so the centre no longer matches the built-in one.
        clickItem(activity, R.id.rv_perfect_logo, 0)
        assertNotEquals(weixin.getPixel(weixin.width / 2, weixin.height / 2), centre())

        openPicker(activity, R.id.rv_perfect_logo)
        // A 40×40 solid blue picture makes a blue centre once it is placed as the logo.
        answerPicker(activity, imageFile("logo.png", 40, 40, 0x0000FF))
        assertEquals(Color.BLUE, centre())
        assertEquals(content, decode(preview(activity)))
    }

    @Test
    fun backgroundNoneGalleryImageAndBuiltIn() {
        val activity = start()
        openPicker(activity, R.id.rv_perfect_background)
        answerPicker(activity, imageFile("bg.png", 60, 60, 0x00FF00))
        // A background is applied after a delay, so the test waits until the picked image's green
        // shows up in the preview.
        waitFor("the code over the picked image") { pixels(preview(activity)).contains(Color.GREEN) }
        assertEquals(content, decode(preview(activity)))

        val builtIn = BitmapFactory.decodeResource(activity.resources, R.mipmap.img_bg1)
        // Pure white and black are removed from the set, so a match proves the built-in image
        // itself was drawn and not just the code.
        val builtInColours = pixels(builtIn).toSet() - setOf(Color.WHITE, Color.BLACK)
        clickItem(activity, R.id.rv_perfect_background, 2)
        waitFor("the code over the built-in image") { pixels(preview(activity)).any { it in builtInColours } }
        assertEquals(content, decode(preview(activity)))

        clickItem(activity, R.id.rv_perfect_background, 0)
        // Position 0 returns the preview to a plain black-on-white code.
        assertEquals(setOf(Color.BLACK, Color.WHITE), pixels(preview(activity)).toSet())
        assertEquals(content, decode(preview(activity)))
    }

    @Test
    fun galleryGifOverThreeMiBIsRefused() {
        val activity = start()
        val plain = preview(activity)
        openPicker(activity, R.id.rv_perfect_background)
        // 3 × 1024 × 1024 + 1 bytes is just one byte over three MiB.
        val big = File(app.cacheDir, "big.gif").apply { writeBytes(ByteArray(3 * 1024 * 1024 + 1)) }
        answerPicker(activity, big)
        // The size check's toast can arrive from another thread, so the test waits before draining
        // the looper.
        Thread.sleep(200)
        idle()
        assertEquals(activity.getString(R.string.label_no_big_three_m), ShadowToast.getTextOfLatestToast())
        // The same bitmap object means the refused file never changed the preview.
        assertSame(plain, preview(activity))
    }

    @Test
    fun defaultGifIsDownloadedAndApplied() {
        val gif = gif()
        answer = { MockResponse().setBody(Buffer().write(gif)) }
        val activity = start()
        tapDefaultGifAndGrant(activity)
        waitFor("the GIF in the preview") { activity.findViewById<ImageView>(R.id.qrCode).drawable is GifDrawable }
        // The download is stored in the cache dir as my_gif.gif, byte for byte as the server sent
        // it.
        assertTrue(File(FileUtils.getCacheDirPath(activity) + "my_gif.gif").readBytes().contentEquals(gif))

        activity.findViewById<View>(R.id.tv_save).performClick()
        val finish = shadowOf(activity).nextStartedActivity
        assertEquals(MakeFinishActivity::class.java.name, finish.component!!.className)
        val saved = File(finish.getStringExtra("qrcodePath")!!)
        // With a GIF background, saving writes a .gif file instead of a PNG.
        assertTrue(saved.name.endsWith(".gif"))
        // ImageIO reads the first frame, and that frame must carry a readable code.
        val frame = ImageIO.read(saved)
        val bitmap = Bitmap.createBitmap(frame.getRGB(0, 0, frame.width, frame.height, null, 0, frame.width), frame.width, frame.height, Bitmap.Config.ARGB_8888)
        assertEquals(content, decode(bitmap))
    }

    @Test
    fun failedDownloadLeavesNoGifAndAppliesNothing() {
        val gif = gif()
        // The server cuts the connection partway through the body, so the download fails after it
        // has started.
        answer = { MockResponse().setBody(Buffer().write(gif)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) }
        val activity = start()
        val plain = preview(activity)
        tapDefaultGifAndGrant(activity)
        waitFor("the download") { downloads.get() == 1 }
        // After the request has arrived, the test waits a little longer so the failure can be
        // handled and posted.
        Thread.sleep(300)
        idle()
        // A failed download must not leave a partial my_gif.gif behind.
        assertFalse(File(FileUtils.getCacheDirPath(activity) + "my_gif.gif").exists())
        assertSame(plain, preview(activity))
    }

    @Test
    fun whiteBorderCheckBoxRedrawsThePreview() {
        val activity = start()
        val box = activity.findViewById<CheckBox>(R.id.cb_show_white_bg)
        val plain = preview(activity)
        box.performClick()
        // A new bitmap shows the preview was redrawn with the border. It keeps the width of
        // QrcodeParams.qrcode_size.
        assertNotSame(plain, preview(activity))
        assertEquals(QrcodeParams.qrcode_size, preview(activity).width)
        box.performClick()
        // Clicking a second time removes the border again, and the code must still decode.
        assertEquals(content, decode(preview(activity)))
    }

    @Test
    fun saveWritesThePngAndOpensMakeFinish() {
        val activity = start()
        grantStorage()
        activity.findViewById<View>(R.id.tv_save).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MakeFinishActivity::class.java.name, intent.component!!.className)
        // Saving starts the finish screen and closes this one.
        assertTrue(activity.isFinishing)
        val saved = File(intent.getStringExtra("qrcodePath")!!)
        // The PNG is written directly into FileUtils' save dir, and the finish intent carries its
        // path.
        assertEquals(FileUtils.getSaveDirPath(activity), saved.parent)
        assertEquals(content, decode(BitmapFactory.decodeFile(saved.path)))

        val finish = Robolectric.buildActivity(MakeFinishActivity::class.java, intent).setup().get()
        waitFor("the saved code on the finish page") { finish.findViewById<ImageView>(R.id.qrCode).drawable != null }
        // The saved path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.path))
        // The finish screen's ad container must stay empty.
        assertEquals(0, finish.findViewById<android.view.ViewGroup>(R.id.ad_container).childCount)
    }

    @Test
    fun moduleBeanWithItsImageSerializes() {
        // The round trip through Java serialization must succeed even with a bitmap set, and the
        // id must survive it.
        val bean = ModuleBean().apply { id = "7"; moduleBitamp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888) }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(bean) } }.toByteArray()
        assertEquals("7", (ObjectInputStream(bytes.inputStream()).readObject() as ModuleBean).id)
    }
}
