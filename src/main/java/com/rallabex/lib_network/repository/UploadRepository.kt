/*
 * Wraps the upload endpoint as a Flow of Result. Inside the flowHttp block, the file becomes a
 * multipart part and is sent to UploadService.upload with the company, style, part id and type
 * fields.
 */
package com.rallabex.lib_network.repository

import com.rallabex.lib_network.api.UploadService
import com.rallabex.lib_network.base.BaseRepository
import com.rallabex.lib_network.data.app.UrlBean
import com.rallabex.lib_network.remote.Result
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadRepository @Inject constructor(private val appService: UploadService) :
    BaseRepository() {

    //上传图片
    fun upload(
        companyName: String,
        StyleName: String,
        file: File,
        PartsId: String,
        type: Int
    ): Flow<Result<UrlBean>> = flowHttp {
        // The body reads the file when the request is written, so the file must still exist at
        // that point, not only when upload is called.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The part goes out under the form field name "File", with the file's own name as its
        // filename.
        val body = MultipartBody.Part.createFormData("File", file.name, requestFile)
        appService.upload(
            companyName,
            StyleName,
            PartsId,
            type, body
        )
    }
}
