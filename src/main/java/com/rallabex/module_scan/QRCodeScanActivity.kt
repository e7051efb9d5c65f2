/*
 * Scans QR codes from the camera or from a picked image, and both paths end in settleScanResult.
 * Empty text gives a toast. In return-data mode the text goes back to the caller as an activity
 * result. Otherwise vCard text, Wi-Fi text and anything else each open their own result screen
 * before this screen finishes.
 */
package com.rallabex.module_scan

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer
import com.luck.picture.lib.ImagePickUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.rallabex.lib_base.utils.ToastUtils
import com.rallabex.module_scan.utils.QRCodeUtil

/**
 * Describe：二维码扫描
 */
class QRCodeScanActivity : BarcodeCameraScanActivity() {

    /**
     * Set once in initUI from the launching intent; callers must pass INTENT_KEY_NEED_RETURN_DATA
     * as true to get the text back instead of a result screen.
     */
    private var isReturnData = false //是否返回结果数据

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // 根据需要设置CameraScan相关配置
        cameraScan.setPlayBeep(true)
    }

    override fun createAnalyzer(): Analyzer<Result> {
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)  //如果只有识别二维码的需求，这样设置效率会更高，不设置默认为DecodeFormatManager.ALL_HINTS
            .setFullAreaScan(false) //设置是否全区域识别，默认false
            .setAreaRectRatio(0.8f) //设置识别区域比例，默认0.8，设置的比例最终会在预览区域裁剪基于此比例的一个矩形进行扫码识别
            .setAreaRectVerticalOffset(0)   //设置识别区域垂直方向偏移量，默认为0，为截取的识别区域的中心点相对于预览view中心点的偏移量
            .setAreaRectHorizontalOffset(0) //设置识别区域水平方向偏移量，默认为0，为截取的识别区域的中心点相对于预览view中心点的偏移量
        // The returned analyzer decodes only QR formats inside the cropped rectangle; each decoded
        // Result reaches onScanResultCallback.
        return QRCodeAnalyzer(config) //二维码解析
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode_scan
    }

    override fun initUI() {
        super.initUI()
        isReturnData = intent.getBooleanExtra(ScanModuleConst.INTENT_KEY_NEED_RETURN_DATA, false)
        // The picked image comes back through onActivityResult, where it is decoded from its file
        // path.
        findViewById<ImageView>(R.id.iv_choose_img).setOnClickListener {
            ImagePickUtils.selectSingleImage(this, true, false, false, true)
        }
    }

    /**
     * 点击事件
     */
    fun goBack(view: View) {
        // Only the lin_back view reacts; any other view passed in is ignored.
        when (view.id) {
            R.id.lin_back -> finish()
        }
    }

    /**
     * Analysis is stopped before routing, so one scan leads to one result screen.
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        //停止分析
        cameraScan.setAnalyzeImage(false)
        val text = result.result.text
        settleScanResult(text)
    }

    /**
     * 处理扫描结果
     */
    private fun settleScanResult(result: String) {
        // Empty text only shows a toast and returns, and this screen stays open.
        if (result.isEmpty()) {
            ToastUtils.showToast("扫描不到二维码")
            return
        }
        // Return-data mode sends the raw text back unclassified, and no result screen opens.
        if (isReturnData) {
            val data = Intent()
            data.putExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT, result)
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        // The order of checks matters: vCard markers are tested first, so a vCard containing
        // "WIFI:S:" still opens the card screen. E.g. "WIFI:S:home;T:WPA;P:x;;" has no vCard
        // markers and opens the Wi-Fi screen.
        if (result.contains("BEGIN:VCARD") && result.contains("END:VCARD")) {
            // 解析名片的内容
            val cardResultIntent =
                Intent(this, ResultIsCardActivity::class.java)
            cardResultIntent.putExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT, result)
            startActivity(cardResultIntent)
        } else if (result.contains("WIFI:S:")) {
            // 解析WIFI连接
            val wifiResultIntent =
                Intent(this, ResultIsWifiActivity::class.java)
            wifiResultIntent.putExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT, result)
            startActivity(wifiResultIntent)
        } else {
            // 基础结果展示
            val intent =
                Intent(this, ScanDetailActivity::class.java)
            intent.putExtra(ScanModuleConst.INTENT_KEY_SCAN_CONTENT, result)
            startActivity(intent)
        }
        // All three branches reach this line, so the scanner closes after opening any result
        // screen.
        finish()
    }

    /**
     * 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code CHOOSE_REQUEST is decoded. Every other result is left to the
        // base class.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is read. Any exception, including an empty selection,
            // is caught and only printed, so the user sees no message.
            try {
                val text = QRCodeUtil
                    .readToString(
                        BitmapFactory.decodeFile(selectList[0].path),
                        selectList[0].path
                    )
                // A decoded image takes the same route as a camera scan, including return-data
                // mode.
                settleScanResult(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
