package com.rallabex.lib_network.api

import java.io.InputStream
import java.io.OutputStream

/**
 * Returns the total bytes copied. It is 0 for an empty stream, and progress is then never called.
 */
inline fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE, progress: (length: Long) -> Unit): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
        // Called once per written chunk with the running total, after the next read has started.
        progress(bytesCopied)
    }
    return bytesCopied
}
