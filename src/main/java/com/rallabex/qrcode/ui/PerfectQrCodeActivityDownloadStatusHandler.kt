/*
 * Handles download status updates for a PerfectQrCodeActivity. None only logs, and every other
 * state hides the activity's loading indicator. When a download is Done and its path ends in .gif,
 * that file becomes the activity's default GIF. If loadGifQrcodeCode is set, the GIF is also
 * selected, the stored render result is cleared and perfectQrcode is called again.
 */
package com.rallabex.qrcode.ui

import android.net.Uri
import com.rallabex.lib_base.utils.LogUtil
import com.rallabex.lib_network.api.DownLoadManager
import java.io.File

internal class PerfectQrCodeActivityDownloadStatusHandler(private val filePath: String, private val activity: PerfectQrCodeActivity, private val url: String) {


    fun handle(status: DownLoadManager.DownloadStatus) {
        when (status) {
            is DownLoadManager.DownloadStatus.None -> {
                LogUtil.i("开始下载")
            }
            is DownLoadManager.DownloadStatus.Error -> {
                activity.hideLoading()
                LogUtil.i("下载出错:" + url)
                activity.hideLoading()
            }
            is DownLoadManager.DownloadStatus.Done -> {
                LogUtil.i("下载完成 $filePath")
                activity.hideLoading()
                // Only .gif paths are used, so any other finished download just logs and hides
                // loading.
                if (filePath.endsWith(".gif")) {
                    activity.defaultGifImage = Uri.parse(File(filePath).absolutePath)
                    if (activity.loadGifQrcodeCode) {
                        activity.selectedGifImage = activity.defaultGifImage
                        activity.renderResult = null
                        activity.perfectQrcode()
                    }
                }
            }
            is DownLoadManager.DownloadStatus.Progress -> {
               activity.hideLoading()
            }


        }
    }

}
