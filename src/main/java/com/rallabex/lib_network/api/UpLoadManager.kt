/*
 * Posts a prepared RequestBody to a URL, wrapped in a cold Flow that emits Done carrying the given
 * file, which is passed through but not read. A non-success status throws out of the flow with no
 * catch, so the collector receives the exception. Only Done is ever emitted.
 */
package com.rallabex.lib_network.api

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object UpLoadManager {

    fun upload(url: String, body: RequestBody, file: File): Flow<UpLoadStatus> {
        return flow {
            val request = Request.Builder()
                .url(url)
                .post(body)
                .build()
            val response = OkHttpClient.Builder().build().newCall(request).execute()
            // use closes the response whether or not the status check throws.
            response.use {
                if (!response.isSuccessful) throw Exception(response.message)
            }
            emit(UpLoadStatus.Done(file))
        }.conflate()
    }

    sealed class UpLoadStatus {
        object None : UpLoadStatus()
        class Progress(val value: Int) : UpLoadStatus()
        object Error : UpLoadStatus()
        class Done(val file: File) : UpLoadStatus()
    }
}
