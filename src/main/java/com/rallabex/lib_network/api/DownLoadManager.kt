/*
 * Streams a URL to a file on disk as a cold Flow of DownloadStatus, and the request only starts
 * when the flow is collected. While bytes are written it emits Progress percentages, then Done
 * with the file. Any exception, including a non-success status, deletes the partial file and emits
 * Error. conflate lets a slow collector drop stale progress values. A copyTo extension gives a
 * simpler way to copy a stream while reporting the running byte count.
 */
package com.rallabex.lib_network.api

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request

object DownLoadManager {

    fun download(url: String, filePath: String): Flow<DownloadStatus> {
        val file = File(filePath)
        return flow {
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // execute() is a blocking call on a fresh client, so it occupies the thread that
            // collects this flow.
            val response = OkHttpClient.Builder().build().newCall(request).execute()
            // A non-success status closes the response and is thrown here so the catch below removes
            // the file and emits Error.
            if (!response.isSuccessful) {
                response.close()
                throw Exception(response.message)
            }
            val responseBody = response.body!!
            val total = responseBody.contentLength()
            var current = 0L
            var progress = 0L
            file.outputStream().use { output ->
                responseBody.byteStream().use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytes = input.read(buffer)
                    while (bytes >= 0) {
                        output.write(buffer, 0, bytes)
                        current += bytes
                        bytes = input.read(buffer)
                        // Worked numbers with total 1000: at current 25, temp is 2 and 2 - 0 > 1,
                        // so Progress(2) is emitted. At current 30, temp is 3 and 3 - 2 = 1, so
                        // nothing is emitted. Progress therefore moves in steps of at least two
                        // points.
                        val temp = 100 * current / total
                        // only report once the percentage has advanced by more than one point
                        if (temp - progress > 1) {
                            progress = temp
                            emit(DownloadStatus.Progress(progress.toInt()))
                        }
                    }
                }
            }
            emit(DownloadStatus.Done(file))
        }.catch {
            file.delete()
            emit(DownloadStatus.Error)
        }.conflate()
    }

    /**
     * download emits only Progress, Done and Error.
     */
    sealed class DownloadStatus {
        object None : DownloadStatus()
        class Progress(val value: Int) : DownloadStatus()
        object Error : DownloadStatus()
        class Done(val file: File) : DownloadStatus()
    }
}

/**
 * The trailing progress lambda sets this apart from the standard copyTo. The lambda gets the
 * cumulative byte count after each chunk is written; for example, chunks of 8192 and 100 bytes
 * report 8192 and then 8292. The return value is that same total.
 */
inline fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE, progress: (length: Long) -> Unit): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
        progress(bytesCopied)
    }
    return bytesCopied
}
