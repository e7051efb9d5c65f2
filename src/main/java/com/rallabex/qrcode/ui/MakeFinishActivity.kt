/*
 * Shows the outcome of a save, in one of two modes picked by the "qrcodePath" extra. With a path,
 * it shows that QR image file, asks the media scanner to index it and loads a list ad. With no
 * path, it shows PostImageActivity.posterBitmap and hands it to DownLoadImgUtil to be saved as
 * png. EventBus is registered in setData and unregistered in onDestroy. During that time
 * getAdSuccess handles ad load and close events, plus DownLoadImgUtil's save-complete event, which
 * triggers another media scan of the written file. A label shows one of two fixed save-path texts,
 * depending on whether a folder named after the app exists.
 */
package com.rallabex.qrcode.ui

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import com.app.lib_advertisement.AdUtil
import com.bumptech.glide.Glide
import com.rallabex.lib_base.AppInfoConst
import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.lib_base.utils.DownLoadImgUtil
import com.rallabex.qrcode.databinding.AcMakeFinishBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseActivity::class)
class MakeFinishActivity : Hilt_MakeFinishActivity() {

    private lateinit var binding: AcMakeFinishBinding

    /**传递来的二维码文件*/
    private var qrcodeFile: File? = null

    override fun getContentView(): View {
        binding = AcMakeFinishBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        // Both a missing extra (null) and an empty string fail the TextUtils.isEmpty check below
        // and select the poster mode.
        val qrcodePath = intent.getStringExtra("qrcodePath")

        // Registration comes before saveBitmapToFile is called below, so the save-complete event
        // has a subscriber whenever it is posted.
        EventBus.getDefault().register(this)
        if (!TextUtils.isEmpty(qrcodePath)) { //生成二维码
            // qrcodeFile stays null in the poster mode.
            qrcodeFile = File(qrcodePath)
            // On API 24 and above, the URI is a content URI from FileProvider under the authority
            // "com.rallabex.qrcode". Older versions get a file URI.
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, "com.rallabex.qrcode", qrcodeFile!!)
            } else {
                Uri.fromFile(qrcodeFile)
            }
            Glide.with(this).load(qrcodeFile).into(binding.qrCode)
            // Scans the saved file so the gallery lists the new image.
            refreshAlbum(qrcodeFile!!)

            AdUtil.loadListAd(
                WeakReference(this),
                "finish_page_load_item",
                "YOUR_FINISH_PAGE_AD_CODE_ID"
            )
        } else { //生成海报
            // If posterBitmap is null, nothing is shown or saved, and the ad container keeps its
            // layout state.
            if (PostImageActivity.posterBitmap != null) {
                // No ad is requested in the poster mode, so the container is hidden instead.
                binding.adContainer.visibility = View.GONE
                Glide.with(this).load(PostImageActivity.posterBitmap).into(binding.qrCodePoster)
                DownLoadImgUtil.newInstance()
                    .saveBitmapToFile(this, PostImageActivity.posterBitmap, "png")
            }
        }

        binding.includeActionbar.linBack.setOnClickListener {
            finish()
        }
        // This is the folder "1_" plus the app name at the root of external storage. Only whether
        // it exists is used, to choose between the two label texts.
        val path =
            (Environment.getExternalStorageDirectory().absolutePath + File.separator + "1_" + AppInfoConst.app_name
                    + File.separator)
        val file = File(path)
        if (!file.exists()) {
            binding.tvSavePath.text = "文件路径：" +
                    "手机存储" + File.separator + "Download" + File.separator + "1_二维码" + File.separator
        } else {
            binding.tvSavePath.text = "文件路径：" +
                    "手机存储" + File.separator + "1_二维码" + File.separator
        }
        binding.includeActionbar.tvActionbarTitle.text = "保存成功"
    }

    /**
     * 刷新相册
     */
    private fun refreshAlbum(file: File) {
        // No MIME types are given, so the scanner infers the type from the file. The callback only
        // opens a cursor on the returned URI and closes it at once.
        MediaScannerConnection.scanFile(
            this, arrayOf(
                file.path
            ), null
        ) { path, uri ->
            if (null != uri) {
                val cursor = contentResolver.query(uri, null, null, null, null)
                cursor?.close()
            }
        }
    }

    /**
     * 广告加载、关闭及图片保存完成的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAdSuccess(eventBusBean: EventBusBean<String>) {
        // Matching uses endsWith, so any prefix is accepted. A tag ending in
        // "finish_page_load_item_close" does not end with "finish_page_load_item", so it falls
        // through to the close branch.
        if (eventBusBean.tag.endsWith("finish_page_load_item")) {
            val v = eventBusBean.t as View
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(v)
            binding.adContainer.visibility = View.VISIBLE
        } else if (eventBusBean.tag.endsWith("finish_page_load_item_close")) {
            binding.adContainer.removeAllViews()
            binding.adContainer.visibility = View.GONE
        } else if (eventBusBean.tag.endsWith(DownLoadImgUtil.EVENTBUS_POST_CHANGE_KEY_MAKE_FINISH)) {
            // The payload of this event is the written File. Its URI is built the same way as in
            // setData, and then the file is scanned so it appears in the gallery.
            val file= eventBusBean.t as File
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, "com.rallabex.qrcode", file)
            } else {
                Uri.fromFile(file)
            }
            refreshAlbum(file)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
