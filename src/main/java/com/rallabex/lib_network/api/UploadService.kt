/*
 * Retrofit multipart endpoint that sends one file part alongside four named form parts and returns
 * a BaseBean wrapping a UrlBean.
 */
package com.rallabex.lib_network.api

import com.rallabex.lib_network.data.BaseBean
import com.rallabex.lib_network.data.app.UrlBean
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadService {

    @Multipart
    @POST("services/app/UploadFileService/UploadFiles")
    suspend fun upload(
        @Part("companyName") companyName: String,
        @Part("StyleName") styleName: String,
        @Part("PartsId") partsId: String,
        @Part("type") type: Int,
        @Part file: MultipartBody.Part
    ): BaseBean<UrlBean>
}
