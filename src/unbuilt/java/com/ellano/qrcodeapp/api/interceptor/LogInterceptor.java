/*
 * Logs each OkHttp exchange at error level under one tag: the request body, the round-trip time,
 * the status and the full response body. Both bodies are read from copies: the request through a
 * separate buffer, the response through a clone of its buffered source. This keeps the request
 * that is sent and the response returned to the caller readable. The last response's headers are
 * kept in a public field, overwritten on every call.
 */
package com.ellano.qrcodeapp.api.interceptor;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    public static final String TAG = "TAG_Interceptor";

    public Headers headers;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = request.url().toString();
        String method = request.method();

        long t1 = System.nanoTime();

        RequestBody requestBody = request.body();
        // Requests without a body, such as plain GETs, log nothing before the call.
        if (requestBody != null) {
            StringBuilder builder = new StringBuilder("Request Body [");
            // writeTo serialises the body into a private buffer, so reading that buffer does not
            // consume what is sent. The charset falls back to UTF-8 when the content type names
            // none.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Bodies that look binary are summarised by type and length instead of printed.
            if (isPlaintext(buffer)) {
                builder.append(buffer.readString(charset));
                builder.append(" (Content-Type = ")
                        .append(String.valueOf(contentType))
                        .append(",")
                        .append(requestBody.contentLength())
                        .append("-byte body)");
            } else {
                builder.append(" (Content-Type = ")
                        .append(String.valueOf(contentType))
                        .append(",binary ")
                        .append(requestBody.contentLength())
                        .append("-byte body omitted)");
            }
            builder.append("]");
            Log.e(TAG, String.format(Locale.getDefault(), "%s %s", method, builder.toString()));
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        // Elapsed nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns logs as 2.5ms. The
        // time covers the whole rest of the chain.
        Log.e(TAG, String.format(Locale.getDefault(), "Received response for [url = %s] in %.1fms", url, (double) (t2 - t1) / 1e6d));
        Log.e(TAG, String.format(Locale.CHINA, "Received response is %s ,message[%s],code[%d]", response.isSuccessful() ? "success" : "fail", response.message(), response.code()));

        headers = response.headers();

        // The whole body is pulled into the source's buffer and read from a clone, leaving the
        // original buffer intact for the caller to consume. This expects a non-null body and holds
        // the entire body in memory.
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // The platform default charset is the fallback here, unlike the UTF-8 default used for the
        // request.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        Log.e(TAG, String.format("Received response json string [%s]", buffer.clone().readString(charset)));
        return response;

    }

    /**
     * Samples at most the first 64 bytes and at most 16 code points from them; any control
     * character other than whitespace marks the data as binary. An empty buffer counts as plain
     * text. A multibyte character cut off at the 64-byte edge makes readUtf8CodePoint throw
     * EOFException, which also yields false.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer buffer1 = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(buffer1, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (buffer1.exhausted()) {
                    break;
                }
                int codePoint = buffer1.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
