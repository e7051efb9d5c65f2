/*
 * Robolectric tests of the poster path: from the styling screen's insert-photo, through the
 * picker's answer, into PostImageActivity, where the code is dragged and sized over the photo, and
 * on to MakeFinishActivity, which shows and saves the merged poster. openPostImage drives that
 * path and sets perfect and toPoster, which the tests then use to hand PostImageActivity's result
 * back to the styling screen. Positions are read from what gets drawn rather than from view state:
 * codeOnScreen captures the matrix SingleTouchView draws the code with, and mergedRect parses the
 * shadow bitmap's record of the merge. Touches are built by touch and drag and dispatched through
 * the activity's window in window coordinates, the same frame both rectangles are moved into.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.answerPick
import com.rallabex.lib_base.utils.FileUtils
import com.rallabex.qrcode.R
import com.rallabex.qrcode.view.SingleTouchView
import com.rallabex.resetDoubleTapGuards
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostImageActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openPostImage, together with toPoster, the intent that started PostImageActivity;
     * tests replay PostImageActivity's result into this screen with that intent.
     */
    private lateinit var perfect: PerfectQrCodeActivity
    private lateinit var toPoster: Intent

    @Before
    fun setUp() {
        // FileProvider caches each authority's roots statically; each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // posterBitmap is static and would otherwise carry one test's poster into the next; the
        // unreadable-photo test asserts it stays null.
        PostImageActivity.posterBitmap = null
    }

    @Test
    fun pickedPhotoBecomesSavedPosterWithTheCodeWhereTheViewShowedIt() {
        val post = openPostImage(photo())
        val view = post.findViewById<SingleTouchView>(R.id.SingleTouchView)
        val postImage = post.findViewById<ImageView>(R.id.post_image)
        // The photo's drawable may arrive after setup, so the test polls, idling the main looper,
        // before it reads the image matrix.
        waitUntil { postImage.drawable != null }
        // the user moves the code towards the photo's top-left corner
        val start = codeOnScreen(view)
        drag(post, start.centerX(), start.centerY(), -70f, -45f)
        val shown = codeOnScreen(view)
        // The photo's on-screen rectangle: its intrinsic bounds mapped by the ImageView's image
        // matrix, then moved into window coordinates, like codeOnScreen's result.
        val photo = RectF(0f, 0f, postImage.drawable.intrinsicWidth.toFloat(), postImage.drawable.intrinsicHeight.toFloat())
        postImage.imageMatrix.mapRect(photo)
        photo.offset(locationOf(postImage)[0].toFloat(), locationOf(postImage)[1].toFloat())

        post.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        val poster = PostImageActivity.posterBitmap!!
        // The poster has the photo's own 300x200 size, not its on-screen size, so the code's
        // placement is compared as fractions of the photo below.
        assertEquals(300, poster.width)
        assertEquals(200, poster.height)
        // the code's edges, as fractions of the photo, are the same on screen and in the poster
        val code = PerfectQrCodeActivity.allBitmap!!
        val merged = mergedRect(poster, code)
        // E.g. if the photo spans 0..600 on screen and the code's left edge is at 150, the
        // fraction is 0.25, so in the 300-wide poster the code must start near 75; the 0.01
        // tolerance is 3 px across and 2 px down.
        assertEquals((shown.left - photo.left) / photo.width(), merged.left / poster.width, 0.01f)
        assertEquals((shown.right - photo.left) / photo.width(), merged.right / poster.width, 0.01f)
        assertEquals((shown.top - photo.top) / photo.height(), merged.top / poster.height, 0.01f)
        assertEquals((shown.bottom - photo.top) / photo.height(), merged.bottom / poster.height, 0.01f)

        // PostImageActivity was built on its own, so its result is handed to the styling screen by
        // hand, with the intent that started it.
        shadowOf(perfect).receiveResult(toPoster, Activity.RESULT_OK, null)
        val toFinish = shadowOf(perfect).nextStartedActivity
        assertEquals(MakeFinishActivity::class.java.name, toFinish.component!!.className)
        // The finish screen gets an empty qrcodePath here; the poster reaches it through the
        // static posterBitmap.
        assertEquals("", toFinish.getStringExtra("qrcodePath"))
        val finish = Robolectric.buildActivity(MakeFinishActivity::class.java, toFinish).setup().get()
        val shownPoster = finish.findViewById<ImageView>(R.id.qrCode_poster)
        waitUntil { shownPoster.drawable != null }
        val shownBitmap = (shownPoster.drawable as BitmapDrawable).bitmap
        // Glide shows the poster or a bitmap it drew from it
        assertTrue(shadowOf(shownBitmap).description.contains(shadowOf(poster).description))
        // single() also checks that exactly one file was saved, so the test fails if the poster is
        // written twice or not at all.
        val saved = File(FileUtils.getSaveDirPath(app)).listFiles()!!.single()
        val savedBitmap = BitmapFactory.decodeFile(saved.path)
        assertEquals(300, savedBitmap.width)
        assertEquals(200, savedBitmap.height)
        // The saved file is handed to the media scanner, which Robolectric records by path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.path))
    }

    @Test
    fun dragMovesTheCodeAndTheCornerHandleOrTwoFingersSizeIt() {
        val post = openPostImage(photo())
        val view = post.findViewById<SingleTouchView>(R.id.SingleTouchView)
        val before = codeOnScreen(view)

        // Dragging from the code's centre moves it by exactly the finger's offset, to within half
        // a pixel.
        drag(post, before.centerX(), before.centerY(), 40f, -30f)
        val moved = codeOnScreen(view)
        assertRect(RectF(before).apply { offset(40f, -30f) }, moved)
        // focus lost and regained, e.g. the notification shade, keeps the code where it was put
        post.onWindowFocusChanged(false)
        post.onWindowFocusChanged(true)
        assertRect(moved, codeOnScreen(view))

        // the corner handle follows the finger: half a diagonal further out is 1.5 times the size
        drag(post, moved.right, moved.bottom, moved.width() / 4, moved.height() / 4)
        val grown = codeOnScreen(view)
        assertRect(scaled(moved, 1.5f), grown)

        // two fingers spread from 40 to 80 px apart double it
        val x = grown.centerX()
        val y = grown.centerY()
        touch(post, MotionEvent.ACTION_DOWN, x - 20, y)
        // The pointer index 1 shifted into the action's index bits marks the second finger
        // (pointer id 1) as the one going down; the event carries both fingers' positions.
        touch(post, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y)
        // Both fingers move outward by the same amount, so their midpoint stays on the code's
        // centre, about which scaled() expects the growth.
        touch(post, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y)
        touch(post, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y)
        touch(post, MotionEvent.ACTION_UP, x - 40, y)
        assertRect(scaled(grown, 2f), codeOnScreen(view))
    }

    @Test
    fun unreadablePhotoGivesToastAndBackLeavesWithoutPoster() {
        val notAnImage = File(app.cacheDir, "broken.png").apply { writeText("no image") }
        // as on a device: data that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val post = openPostImage(notAnImage)
        assertEquals("模板图片解析异常", ShadowToast.getTextOfLatestToast())
        // With no decoded photo, Next only shows the choose-again message; that no poster was made
        // is checked after Back.
        post.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(post.getString(R.string.label_image_err_to_choose), ShadowToast.getTextOfLatestToast())

        post.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(post).resultCode)
        assertNull(PostImageActivity.posterBitmap)
        // Replaying the cancel into the styling screen leaves it running rather than finishing it.
        shadowOf(perfect).receiveResult(toPoster, Activity.RESULT_CANCELED, null)
        assertFalse(perfect.isFinishing)
    }

    /** A 300x200 PNG, left half red and right half blue. */
    private fun photo(): File {
        // The index modulo the row width 300 is the column, so columns 0..149 are red and 150..299
        // blue.
        val pixels = IntArray(300 * 200) { if (it % 300 < 150) Color.RED else Color.BLUE }
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, 300, 0, 0, 300, 200)
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Reading the file back checks that both halves survive the PNG round trip under
        // Robolectric's bitmap handling.
        val decoded = BitmapFactory.decodeFile(file.path)
        assertEquals(Color.RED, decoded.getPixel(0, 0))
        assertEquals(Color.BLUE, decoded.getPixel(299, 199))
        return file
    }

    /** From the styling screen: insert-photo, the picker returns [file], PostImageActivity opens and gets focus. */
    private fun openPostImage(file: File): PostImageActivity {
        val intent = Intent(app, PerfectQrCodeActivity::class.java)
            .putExtra("qrcode_content", "https://example.com/poster")
            .putExtra("qrcode_type", 1)
        perfect = Robolectric.buildActivity(PerfectQrCodeActivity::class.java, intent).setup().get()
        // The styling screen must have built its code bitmap during setup; mergedRect later needs
        // that bitmap's size.
        assertNotNull(PerfectQrCodeActivity.allBitmap)
        // Storage write is granted before the click, so that the next activity started for a
        // result is the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Repeat-tap guards are reset so this click is not dropped as a quick repeat of a click
        // from an earlier test.
        resetDoubleTapGuards()
        perfect.findViewById<View>(R.id.tv_insert_photo).performClick()
        val pick = shadowOf(perfect).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode)
        // The picker's answer carries the photo only as the path of a LocalMedia, which the
        // styling screen passes on as the filePath extra.
        answerPick(perfect, pick.intent, LocalMedia().apply { path = file.path })
        val started = shadowOf(perfect).nextStartedActivityForResult
        assertEquals(PostImageActivity.REQUEST_CODE_POSTER, started.requestCode)
        assertEquals(file.path, started.intent.getStringExtra("filePath"))
        toPoster = started.intent
        // The window gets focus after setup, as on a device after resume, and the looper is then
        // idled so posted work has run before anything is measured.
        val post = Robolectric.buildActivity(PostImageActivity::class.java, toPoster).setup().windowFocusChanged(true).get()
        shadowOf(Looper.getMainLooper()).idle()
        return post
    }

    /**
     * Polls the condition for up to ten seconds of wall time (10_000_000_000 ns), sleeping 10 ms
     * and running pending main-looper tasks each round; the final assertTrue fails the test if the
     * condition never held.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    /**
     * getLocationInWindow fills in x and y of the view's top-left in the window, the frame that
     * touch() dispatches in.
     */
    private fun locationOf(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

    /**
     * Where mergePostBitmap drew [drawn] into [target]. Robolectric's legacy canvas draws no
     * pixels; it records each bitmap draw with its matrix (here a new one: set scale, post translate).
     */
    private fun mergedRect(target: Bitmap, drawn: Bitmap): RectF {
        // From the description's last matching bitmap draw, taken as the code's, the regex reads
        // the first scale (the x scale, applied here to both sides) and the posted translation;
        // e.g. scale 0.5 with translate 20 10 puts a 100x100 code at 20,10 to 70,60.
        val op = Regex("""set=\{scale=([-.\dE]+) [-.\dE]+}, post=\[translate ([-.\dE]+) ([-.\dE]+)]""")
            .findAll(shadowOf(target).description).last().groupValues
        val scale = op[1].toFloat()
        val left = op[2].toFloat()
        val top = op[3].toFloat()
        return RectF(left, top, left + drawn.width * scale, top + drawn.height * scale)
    }

    /** Where SingleTouchView draws the code, in window coordinates. */
    private fun codeOnScreen(view: SingleTouchView): RectF {
        val rect = RectF()
        // The Canvas subclass catches the bitmap SingleTouchView draws through drawBitmap with a
        // matrix and maps its bounds by that matrix; the result is in view coordinates until it is
        // offset by the view's window position.
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
                rect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
            }
        })
        rect.offset(locationOf(view)[0].toFloat(), locationOf(view)[1].toFloat())
        return rect
    }

    /**
     * Scales about the centre; e.g. 100..200 by 1.5 gives 75..225.
     */
    private fun scaled(rect: RectF, factor: Float): RectF {
        val halfW = rect.width() * factor / 2
        val halfH = rect.height() * factor / 2
        return RectF(rect.centerX() - halfW, rect.centerY() - halfH, rect.centerX() + halfW, rect.centerY() + halfH)
    }

    private fun assertRect(expected: RectF, actual: RectF) {
        // Half a pixel of tolerance allows for float rounding in the view's matrix and in the
        // touch positions.
        assertEquals(expected.left, actual.left, 0.5f)
        assertEquals(expected.top, actual.top, 0.5f)
        assertEquals(expected.right, actual.right, 0.5f)
        assertEquals(expected.bottom, actual.bottom, 0.5f)
    }

    /** One finger from (x, y) by (dx, dy) in four steps, in window coordinates. */
    private fun drag(activity: Activity, x: Float, y: Float, dx: Float, dy: Float) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y)
        // Four equal MOVE steps; e.g. dx -70 gives -17.5, -35, -52.5 and -70, the last equal to
        // the UP position.
        for (step in 1..4) touch(activity, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4)
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy)
    }

    /** A touch event with one pointer per (x, y) pair, dispatched to the activity's window. */
    private fun touch(activity: Activity, action: Int, vararg xy: Float) {
        // xy holds one x, y pair per pointer, so count is half its size; an odd trailing value is
        // ignored.
        val count = xy.size / 2
        // Pointer ids are 0, 1, ... in order, matching the pointer index 1 the tests shift into
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        activity.dispatchTouchEvent(event)
        // recycle returns the event to MotionEvent's pool once dispatch is done with it.
        event.recycle()
    }
}
