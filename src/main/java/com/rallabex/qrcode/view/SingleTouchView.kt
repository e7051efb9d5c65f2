/*
 * Draws one bitmap at a scale around a centre point that can be moved, and turns touch gestures
 * into changes of that centre and scale. A gesture picks a mode on its first touch: the corner
 * handle scales, the bitmap body drags, and a second finger switches to pinch scaling. Centre and
 * fitting scale are resolved lazily by applyLayout. Drawing, touch handling and the getters all
 * call applyLayout before reading mScale or the centre, so the values they return agree with what
 * is drawn. When a touch ends without moving past the touch slop, it counts as a click.
 */
package com.rallabex.qrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a bitmap scaled by [getImageScale] around a centre point; one finger drags it, the corner
 * handle (while editable) or two fingers scale it. Offsets are the drawn bitmap's top-left in the
 * parent's coordinates, so the same scale and offsets in BitmapUtil.mergePostBitmap put it where
 * it is drawn.
 */
class SingleTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * With no bitmap, nothing is drawn and touches are not consumed.
     */
    private var mBitmap: Bitmap? = null
    private var mEditable = true
    private var mCenterX = 0f
    private var mCenterY = 0f
    /**
     * This is the factor from bitmap pixels to view pixels, applied equally on both axes.
     */
    private var mScale = 1f
    // centre and fitting scale are taken from the view's size once it is laid out
    private var mNeedCenter = true
    private var mNeedFit = true

    private val mDensity = resources.displayMetrics.density
    /**
     * The handle radius is 10 dp; for example, at density 3 it is 30 px.
     */
    private val mHandleRadius = 10 * mDensity
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val mMatrix = Matrix()
    private val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * mDensity
        color = Color.WHITE
    }
    private val mHandlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * The mode is chosen on ACTION_DOWN or on the second finger, and it decides what ACTION_MOVE
     * changes.
     */
    private var mMode = MODE_NONE
    private var mDownX = 0f
    private var mDownY = 0f
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * Stays true from the moment the slop is passed or a pinch starts, until the next ACTION_DOWN;
     * it blocks the click on ACTION_UP.
     */
    private var mMoved = false
    private var mStartDistance = 0f
    /**
     * The pinch scales relative to the scale and finger spacing at its start, not frame by frame,
     * so rounding does not build up.
     */
    private var mStartScale = 1f

    fun setEditable(editable: Boolean) {
        mEditable = editable
        invalidate()
    }

    /**
     * Only the centre is reset, to the view's middle on the next applyLayout; the scale is kept.
     */
    fun resetCenterPoint() {
        mNeedCenter = true
        invalidate()
    }

    /**
     * A new bitmap is refitted to the view, but the current centre stays where it is.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        mBitmap = bitmap
        mNeedFit = true
        invalidate()
    }

    fun getBitmap(): Bitmap? = mBitmap

    /**
     * applyLayout runs first, so the result is right even before the first draw. While the view
     * has zero size, the current scale is returned, which is 1 at the start.
     */
    fun getImageScale(): Float {
        applyLayout()
        return mScale
    }

    fun getBitmapOffsetX(): Float {
        applyLayout()
        // Example: with left 0, mCenterX 500, bitmap width 200 and scale 1.5, the offset is 500 -
        // 150 = 350. Without a bitmap, it is just left + mCenterX.
        return left + mCenterX - (mBitmap?.width ?: 0) * mScale / 2
    }

    fun getBitmapOffsetY(): Float {
        applyLayout()
        return top + mCenterY - (mBitmap?.height ?: 0) * mScale / 2
    }

    private fun applyLayout() {
        // The flags stay set until the view has a size, so the first call after layout applies
        // them.
        if (width == 0 || height == 0) return
        if (mNeedCenter) {
            mNeedCenter = false
            mCenterX = width / 2f
            mCenterY = height / 2f
        }
        val bitmap = mBitmap
        if (mNeedFit && bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
            mNeedFit = false
            // The longest bitmap side is fitted to half the shorter view side. Example: a 1000x800
            // view with a 400x200 bitmap gives 800 / 2 / 400 = 1.0.
            mScale = min(width, height) / 2f / max(bitmap.width, bitmap.height)
        }
    }

    /**
     * This keeps the longest drawn side at least four handle radii long. Example: a 30 px radius
     * with a 600 px side gives 120 / 600 = 0.2.
     */
    private fun minScale(bitmap: Bitmap): Float = 4 * mHandleRadius / max(bitmap.width, bitmap.height)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = mBitmap ?: return
        applyLayout()
        val halfW = bitmap.width * mScale / 2
        val halfH = bitmap.height * mScale / 2
        mMatrix.setScale(mScale, mScale)
        // The scale comes before the translation, so the scaled top-left lands at the centre minus
        // half the drawn size, the same point that the offset getters report.
        mMatrix.postTranslate(mCenterX - halfW, mCenterY - halfH)
        canvas.drawBitmap(bitmap, mMatrix, mBitmapPaint)
        // The frame and the bottom-right handle appear only while the view is editable, which
        // matches the condition under which the handle accepts touches.
        if (mEditable) {
            canvas.drawRect(mCenterX - halfW, mCenterY - halfH, mCenterX + halfW, mCenterY + halfH, mFramePaint)
            canvas.drawCircle(mCenterX + halfW, mCenterY + halfH, mHandleRadius, mHandlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a bitmap, returning false means this view receives no further events of the
        // gesture.
        val bitmap = mBitmap ?: return false
        applyLayout()
        val halfW = bitmap.width * mScale / 2
        val halfH = bitmap.height * mScale / 2
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // a touch beside the bitmap is left to the views below
                mMode = when {
                    // The handle is tested first and hits within twice its radius of the
                    // bottom-right corner. A touch that also lies on the bitmap therefore scales
                    // rather than drags.
                    mEditable && hypot(event.x - mCenterX - halfW, event.y - mCenterY - halfH) <= 2 * mHandleRadius -> MODE_HANDLE
                    abs(event.x - mCenterX) <= halfW && abs(event.y - mCenterY) <= halfH -> MODE_DRAG
                    else -> return false
                }
                mDownX = event.x
                mDownY = event.y
                mLastX = event.x
                mLastY = event.y
                mMoved = false
            }
            // Only the second finger starts a pinch, and a third finger changes nothing. Setting
            // mMoved keeps a pinch from ending in a click.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                mMode = MODE_PINCH
                mMoved = true
                mStartDistance = spacing(event)
                mStartScale = mScale
            }
            MotionEvent.ACTION_MOVE -> {
                when (mMode) {
                    MODE_DRAG -> {
                        // The drag moves the centre by the change since the last event, read from
                        // the first pointer.
                        mCenterX += event.x - mLastX
                        mCenterY += event.y - mLastY
                    }
                    // The scale becomes the finger's distance from the centre divided by the
                    // bitmap's half-diagonal, so the corner follows the finger. Example: a 300x400
                    // bitmap has a half-diagonal of 250, so a finger 500 px away gives scale 2.0.
                    MODE_HANDLE -> mScale = max(minScale(bitmap),
                        hypot(event.x - mCenterX, event.y - mCenterY) / hypot(bitmap.width / 2f, bitmap.height / 2f))
                    // The spacing check avoids dividing by zero when the two fingers started on
                    // the same point.
                    MODE_PINCH -> if (event.pointerCount >= 2 && mStartDistance > 0) {
                        mScale = max(minScale(bitmap), mStartScale * spacing(event) / mStartDistance)
                    }
                }
                // Movement is measured from the down point, not from the last event, so slow drift
                // still counts once it passes the slop.
                if (hypot(event.x - mDownX, event.y - mDownY) > mTouchSlop) mMoved = true
                mLastX = event.x
                mLastY = event.y
                invalidate()
            }
            // the gesture ends with the first lifted finger of a pinch, so the bitmap does not jump
            MotionEvent.ACTION_POINTER_UP -> mMode = MODE_NONE
            MotionEvent.ACTION_UP -> {
                // A tap that neither passed the slop nor became a pinch is reported through
                // performClick.
                if (!mMoved) performClick()
                mMode = MODE_NONE
            }
            MotionEvent.ACTION_CANCEL -> mMode = MODE_NONE
        }
        // Once a gesture has started on the bitmap or the handle, every event is consumed so that
        // the rest of the gesture arrives here.
        return true
    }

    /**
     * This reads pointers 0 and 1, so callers call it only while at least two pointers are down.
     */
    private fun spacing(event: MotionEvent): Float = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_DRAG = 1
        private const val MODE_HANDLE = 2
        private const val MODE_PINCH = 3
    }
}
