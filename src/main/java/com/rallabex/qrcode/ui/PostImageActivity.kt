/*
 * Screen where the user positions the QR bitmap from PerfectQrCodeActivity.allBitmap over a
 * background image named by the filePath extra. setData decodes the background, and the first
 * window focus sizes the move layout so the image's aspect ratio fits inside the preview view,
 * then sets up the touch view. goNext converts the touch view's scale and offsets from layout
 * pixels into background pixels and merges the two bitmaps. It leaves the result in the
 * companion's posterBitmap and returns RESULT_OK.
 */
package com.rallabex.qrcode.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.leo.libqrcode.util.BitmapUtil
import com.rallabex.lib_base.utils.DecorUtils
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.AcPostImageLayoutBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.concurrent.thread

@AndroidEntryPoint(BaseActivity::class)
class PostImageActivity : Hilt_PostImageActivity() {

    companion object {

        /**
         * setResult sends no Intent data, so this static field is the only place the merged poster
         * is left.
         */
        var posterBitmap: Bitmap? = null
        var loadUiFinish = false
        /**
         * Points at the move layout's params; onWindowFocusChanged writes width and height into it
         * and goNext divides by them, so setData must assign it first.
         */
        var layoutParams: ViewGroup.LayoutParams? = null


        //请求code
        val REQUEST_CODE_POSTER = 10

    }

    private lateinit var binding: AcPostImageLayoutBinding

    private var filePath: String? = null


    override fun getContentView(): View {
        binding = AcPostImageLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {

        DecorUtils.fullScreen(this, true)

        layoutParams = binding.layoutImageMove.layoutParams

        filePath = intent.getStringExtra("filePath")

        Glide.with(this).load(filePath).into(binding.postImage)

        // This is null if the path is missing or cannot be decoded. onWindowFocusChanged checks
        // and goNext check for that.
        bgBitmap = BitmapFactory.decodeFile(filePath)

    }

    override fun setListener() {
        super.setListener()
        // Tapping the background turns off edit mode on the touch view, and tapping the touch view
        // itself (see initQrcodeData) turns it back on.
        binding.postImage.setOnClickListener {
            binding.SingleTouchView.setEditable(false)
        }

    }


    private var bgBitmap: Bitmap? = null

    private var qrcodePlaced = false

    /**
     * Measured sizes are valid only after layout, so sizing waits for the first window focus; a
     * later focus keeps the code where the user placed it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !qrcodePlaced) {

            //背景图片购比
            val viewAspectRatio = (1.0f * binding.postImage.measuredWidth / binding.postImage.measuredHeight)

            if (bgBitmap == null) {
                showToast("模板图片解析异常")
                return
            }
            // If the image is no wider than the view, it fills the height. For example, a
            // 1000x2000 bitmap in a 1080x1920 view has ratio 0.5 <= 0.5625, so height is 1920 and
            // width is 1000*1920/2000 = 960. A wider image fills the width instead. Integer
            // division truncates the computed side.
            if ((1.0f * bgBitmap!!.width / bgBitmap!!.height) <= viewAspectRatio) {
                layoutParams!!.height = binding.postImage.measuredHeight
                layoutParams!!.width = bgBitmap!!.width * (binding.postImage.measuredHeight) / bgBitmap!!.height
            } else {
                layoutParams!!.width = binding.postImage.measuredWidth
                layoutParams!!.height = bgBitmap!!.height * (binding.postImage.measuredWidth) / bgBitmap!!.width
            }
            binding.layoutImageMove.layoutParams = layoutParams

            initQrcodeData()
            qrcodePlaced = true

            // Sets the shared flag about 500 ms later on a background thread without blocking the
            // UI thread.
            thread {
                Thread.sleep(500)
                loadUiFinish = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the next instance reports unfinished until its own placement runs.
        loadUiFinish = false
    }

    private fun initQrcodeData() {

        binding.SingleTouchView.setEditable(true)
        binding.SingleTouchView.resetCenterPoint()

        // If allBitmap is null, no image is set on the touch view here.
        if (PerfectQrCodeActivity.allBitmap != null) {
            binding.SingleTouchView.setImageBitmap(PerfectQrCodeActivity.allBitmap)
        }

        binding.SingleTouchView.setOnClickListener {
            binding.SingleTouchView.setEditable(true)
        }
    }


    /**
     * Reacts only to the tv_back id; any other view does nothing.
     */
    fun goBack(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                finish()
            }
        }
    }


    fun goNext(view: View) {
        when (view.id) {
            R.id.btn_next -> {
                if (bgBitmap == null) {
                    showToast(getString(R.string.label_image_err_to_choose))
                    return
                }

                //背景图比例
                val bgBitmapScaleX = 1.0f * bgBitmap!!.width / layoutParams!!.width
                val bgBitmapScaleY = 1.0f * bgBitmap!!.height / layoutParams!!.height
                // The ratios map layout pixels to bitmap pixels. A 1000-px-wide bitmap in a 960-px
                // layout gives scaleX ≈ 1.042, so an offset of 100 becomes ≈ 104. Scale uses only
                // the X ratio, which matches Y up to truncation because the sizing keeps the
                // aspect ratio.
                val scale = bgBitmapScaleX * binding.SingleTouchView.getImageScale()
                val offsetX = bgBitmapScaleX * binding.SingleTouchView.getBitmapOffsetX()
                val offsetY = bgBitmapScaleY * binding.SingleTouchView.getBitmapOffsetY()
                posterBitmap = BitmapUtil.mergePostBitmap(binding.SingleTouchView.getBitmap(), bgBitmap, offsetX, offsetY, scale)
                // A null result from mergePostBitmap keeps the screen open and shows the same
                // error toast used for a missing background.
                if (posterBitmap != null) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(getString(R.string.label_image_err_to_choose))
                }
            }
        }


    }


}
