package com.rallabex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.rallabex.lib_base.utils.DoubleUtils
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Robolectric rewinds the clock for each test but keeps static fields, so the last tap time an
 * earlier tap left in the app's and the picker's double-tap guards would swallow the next tap.
 */
fun resetDoubleTapGuards() {
    DoubleUtils.isFastDoubleClick(null)
    com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime")
        .apply { isAccessible = true }.setLong(null, 0L)
}

/** A size x size PNG of [text]'s QR code, or all white without text, written from real pixels. */
fun qrPng(dir: File, name: String, text: String?, size: Int = 300): File {
    val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
    val pixels = IntArray(size * size) {
        if (matrix != null && matrix.get(it % size, it / size)) 0xff000000.toInt() else 0xffffffff.toInt()
    }
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
    val file = File(dir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Answers the picker [request] that [activity] started with [media], as PictureSelector returns a pick. */
fun answerPick(activity: Activity, request: Intent, media: LocalMedia) {
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
}
