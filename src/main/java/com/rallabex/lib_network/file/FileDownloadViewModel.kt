/*
 * Exposes file downloads to the UI by forwarding the URL and target path to DownLoadManager and
 * returning its download status flow.
 */
package com.rallabex.lib_network.file

import androidx.lifecycle.ViewModel
import com.rallabex.lib_network.api.DownLoadManager
import com.rallabex.lib_network.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * @Describe: 文件下载相关的操作
 */
@HiltViewModel
class FileDownloadViewModel @Inject constructor(
    private val appRepository: AppRepository
): ViewModel() {

    fun download(url: String, filePath: String):Flow<DownLoadManager.DownloadStatus> {
        // flowOn shifts the upstream download work onto Dispatchers.IO, while collection keeps the
        // collector's own context, so the flow can be collected from the main thread.
        return DownLoadManager.download(url, filePath).flowOn(Dispatchers.IO)
    }
}
