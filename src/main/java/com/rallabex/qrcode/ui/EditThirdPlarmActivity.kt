/*
 * Lets the user get QR code content either from the camera scanner or from a gallery image, and
 * forwards any non-empty text to PerfectQrCodeActivity. Each entry point first checks a runtime
 * permission; if it is missing, the permission is requested, and onRequestPermissionsResult
 * repeats the same launch once it is granted. Results come back through onActivityResult under
 * request code 1001 for the scanner or PictureConfig.CHOOSE_REQUEST for the picker, and both paths
 * end in settleScanResult. EventBus is registered in setData and unregistered in onDestroy, and in
 * between getAdSuccess shows or clears a list ad in adContainer.
 */
package com.rallabex.qrcode.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.app.lib_advertisement.AdUtil
import com.leo.libqrcode.QrcodeParams
import com.luck.picture.lib.ImagePickUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.module_scan.QRCodeScanActivity
import com.rallabex.module_scan.ScanModuleConst
import com.rallabex.module_scan.utils.QRCodeUtil
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.ActivityThirdPalrmEditBinding
import com.rallabex.lib_base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 说明       :在第三方平台基础上完善（扫描和相册图片获取二维码样板）
 */
@AndroidEntryPoint(BaseActivity::class)
class EditThirdPlarmActivity : Hilt_EditThirdPlarmActivity() {

    /**
     * Assigned in getContentView. setData, setListener and getAdSuccess all dereference it, so the
     * inflation must run before any of them.
     */
    private lateinit var binding: ActivityThirdPalrmEditBinding

    /**
     * Holds the latest content passed to settleScanResult, including an empty string.
     */
    private var result: String? = null

    override fun getContentView(): View {
        binding = ActivityThirdPalrmEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setData(savedInstanceState: Bundle?) {
        // From here until the unregister in onDestroy, getAdSuccess receives EventBusBean posts on
        // the main thread.
        EventBus.getDefault().register(this)
        binding.includeActionbar.tvActionbarTitle.text = getString(R.string.label_scan_perfect)

        // getAdSuccess matches this tag exactly, and matches the close event as this tag plus
        // "_close".
        AdUtil.loadListAd(
            WeakReference(this),
            "third_platform_load_item",
            "YOUR_THIRD_PLATFORM_AD_CODE_ID"
        )
    }

    /**
     * 广告加载与关闭的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAdSuccess(eventBusBean: EventBusBean<String>) {
        val tag = eventBusBean.tag
        // Exact equality means tags posted for other pages are ignored here.
        if (tag == "third_platform_load_item") {
            val v = eventBusBean.t as View
            // Clearing first means a repeated load event replaces the ad view instead of adding a
            // second one.
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(v)
            binding.adContainer.visibility = View.VISIBLE
        } else if (tag == "third_platform_load_item_close") {
            // The close event empties the container and collapses it, so it takes no layout space.
            binding.adContainer.removeAllViews()
            binding.adContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setListener() {
        binding.includeActionbar.linBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvScan.setOnClickListener {
            // Request code 1001 is the one onActivityResult matches to read
            // INTENT_KEY_SCAN_CONTENT from the scanner's result.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(this, QRCodeScanActivity::class.java)
                intent.putExtra(ScanModuleConst.INTENT_KEY_NEED_RETURN_DATA, true)
                startActivityForResult(intent, 1001)
            } else {
                val permissions = arrayOf(Manifest.permission.CAMERA)
                // Request code 101 sends the user's answer to onRequestPermissionsResult, which
                // then starts the scanner itself.
                ActivityCompat.requestPermissions(this, permissions, 101)
            }
        }
        binding.tvChoosePictures.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The chosen image comes back to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                ImagePickUtils.selectSingleImage(this, false, true, true, true)
            } else {
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Request code 102 sends the answer to onRequestPermissionsResult. Only the first
                // grant result, for READ_EXTERNAL_STORAGE, is checked there.
                ActivityCompat.requestPermissions(this, permissions, 102)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {
                // If grantResults is empty, for example when the request is interrupted,
                // firstOrNull returns null and the case is treated as a denial.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(this, QRCodeScanActivity::class.java)
                    intent.putExtra(ScanModuleConst.INTENT_KEY_NEED_RETURN_DATA, true)
                    // Repeats the launch from setListener, so the user does not need to tap again
                    // after granting.
                    startActivityForResult(intent, 1001)
                } else {
                    showToast("开启相机权限已被拒绝")
                }
            }
            102 -> {
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    ImagePickUtils.selectSingleImage(this, false, true, true, true)
                } else {
                    showToast("读取内存卡权限已被拒绝")
                }
            }
        }
    }

    /**
     * 处理扫描结果
     * @param result
     */
    private fun settleScanResult(result: String) {
        this.result = result
        // An empty string means no code was read from the image, so the user sees a toast and
        // nothing is opened.
        if (result.isEmpty()) {
            showToast(getString(R.string.label_choose_ok_qrcode_img))
        } else {
            // The content is opened as text type. For example, "abc" is passed along with the
            // label "text = abc".
            PerfectQrCodeActivity.startPerfectQrCodeActivity(this, result, "text = $result", QrcodeParams.qrcode_type_text, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK, such as a cancelled scan or pick, is ignored for both
        // request codes.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            //扫描二维码/条码返回
            1001 -> {
                val content = data!!.getStringExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT)
                // Null content is dropped silently, while empty content still reaches
                // settleScanResult and shows the toast.
                if (content != null) {
                    settleScanResult(content)
                }
            }
            //相册选择返回
            PictureConfig.CHOOSE_REQUEST -> {
                // Only the first entry of the returned list is used, which matches the
                // single-image selection started in setListener.
                val selectList = PictureSelector.obtainMultipleResult(data)
                // 优先取压缩后的路径，为空时取原图路径
                val path: String = if (TextUtils.isEmpty(selectList[0].compressPath)) {
                    selectList[0].path
                } else {
                    selectList[0].compressPath
                }
                val bitmap = BitmapFactory.decodeFile(path)
                // The decoded bitmap and its path go to QRCodeUtil.readToString, and the string it
                // returns is passed on as is, empty or not.
                val content: String = QRCodeUtil.readToString(bitmap, path)
                settleScanResult(content)
            }
        }
    }
}
