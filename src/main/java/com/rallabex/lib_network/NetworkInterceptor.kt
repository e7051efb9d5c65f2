/*
 * Rewrites every outgoing request so it carries the stored bearer token and the current user's
 * userName, companyName and the device's equipmentCode. intercept sets the headers first, then
 * passes the request by HTTP method to one helper: GET and DELETE get query parameters, POST
 * bodies are rebuilt according to their body type, and PUT bodies are edited as a JSON object.
 * Each helper returns a new Request, or the request it was given when it cannot read or parse the
 * body, so a body it cannot handle is sent unchanged.
 */
package com.rallabex.lib_network

import android.text.TextUtils

import com.rallabex.lib_base.BaseApplication
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.lib_network.data.app.UserInfo
import com.rallabex.lib_network.utils.DeviceUuidFactory

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.nio.charset.Charset

/**
 * 统一设置请求参数
 */
class NetworkInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        // The token is read on every call, so one saved after login applies from the next request;
        // when it is absent the empty default means no Authorization header is set.
        val token = MmkvHelper.getInstance().mmkv.getString("token", "")

        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer $token")
        }
        // addHeader appends rather than replaces, so this sits next to any Content-Type the caller
        // already set.
        builder.addHeader("Content-Type", "application/json")

        var originalRequest = builder.build()

        // Other methods, such as HEAD or PATCH, go out with only the headers above.
        originalRequest =
            when (originalRequest.method) {
                "POST" -> {
                    addPostParams(originalRequest)
                }
                "PUT" -> {
                    addPutParams(originalRequest)
                }
                "GET", "DELETE" -> {
                    addGetParams(originalRequest)
                }
                else -> {
                    originalRequest
                }
            }
        return chain.proceed(originalRequest)
    }

    /**
     * Appends the three parameters without removing existing ones, so a URL that already has
     * userName carries it twice. The body passes through unchanged.
     */
    private fun addGetParams(oldRequest: Request): Request {
        val urlBuilder = oldRequest.url.newBuilder()
            .scheme(oldRequest.url.scheme)
            .host(oldRequest.url.host)
            .addQueryParameter("userName", UserInfo.getInstance().userName)
            .addQueryParameter("companyName", UserInfo.getInstance().companyName)
            .addQueryParameter("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))

        return oldRequest.newBuilder()
            .method(oldRequest.method, oldRequest.body)
            .url(urlBuilder.build())
            .build()
    }

    /**
     * Chooses by body type: form and multipart bodies are rebuilt with the fields added, any other
     * body with a content type is parsed as JSON, and a POST without a body is returned untouched.
     */
    private fun addPostParams(oldRequest: Request): Request {
        val newRequest: Request = when {
            oldRequest.body is FormBody -> {
                val oldBody = oldRequest.body as FormBody?
                val builder = FormBody.Builder()
                // Existing fields are copied in their encoded form so they are not encoded a
                // second time; the user fields follow them and duplicate any field of the same
                // name.
                for (i in 0 until oldBody!!.size) {
                    builder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i))
                }

                val requestBody = builder
                    .addEncoded("userName", UserInfo.getInstance().userName)
                    .addEncoded("companyName", UserInfo.getInstance().companyName)
                    .addEncoded("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))
                    .build()

                oldRequest.newBuilder().post(requestBody).build()
            }
            oldRequest.body is MultipartBody -> {
                val oldBody = oldRequest.body as MultipartBody?
                val requestBody = MultipartBody.Builder()
                // A fresh builder means a new boundary, and the body is always sent as form-data
                // whatever multipart type it had before; the three user fields come before the
                // original parts.
                requestBody.setType(MultipartBody.FORM)
                requestBody.addFormDataPart("userName", UserInfo.getInstance().userName)
                    .addFormDataPart("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))
                    .addFormDataPart("companyName", UserInfo.getInstance().companyName)

                val size = oldBody!!.size
                for (i in 0 until size) {
                    requestBody.addPart(oldBody.part(i))
                }
                oldRequest.newBuilder().post(requestBody.build()).build()
            }
            oldRequest.body != null -> {
                val oldRequestBody = oldRequest.body
                val buffer = Buffer()
                // The body is copied into a buffer only to read it as text; the original body is
                // still used below for its content type.
                oldRequestBody!!.writeTo(buffer)
                val charset = Charset.forName("UTF-8")
                val contentType = oldRequestBody.contentType()
                if (contentType != null) {
                    // charset() falls back to UTF-8 when the content type names none.
                    val contentCharset = contentType.charset(charset)
                    if (contentCharset != null) {
                        val jsonString = buffer.readString(contentCharset)
                        try {
                            // Only text that both starts with [ and ends with ] is treated as an
                            // array, so an array with surrounding whitespace goes to JSONObject,
                            // throws, and the original request is sent.
                            if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
                                val jsonArray = JSONArray(jsonString)
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    // Elements that are no object, such as ids, are sent as they are.
                                    val jsonObject = jsonArray[i] as? JSONObject ?: continue
                                    // userName is filled in only when the element lacks one or has
                                    // it empty, whereas companyName overwrites any existing value
                                    // and equipmentCode is always overwritten.
                                    val userName = UserInfo.getInstance().userName
                                    if (!userName.isNullOrEmpty()){
                                        val optString = jsonObject.optString("userName")
                                        if (optString.isNullOrEmpty()) {
                                            jsonObject.put("userName", UserInfo.getInstance().userName)
                                        }
                                    }

                                    val companyName = UserInfo.getInstance().companyName
                                    if (!companyName.isNullOrEmpty()) {
                                        jsonObject.put("companyName", UserInfo.getInstance().companyName)
                                    }

                                    jsonObject.put("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))
                                }
                                val mediaType = oldRequestBody.contentType()
                                // Reusing the original media type keeps its charset; if it named
                                // none, OkHttp encodes UTF-8 and sends, for example,
                                // application/json; charset=utf-8.
                                val body = jsonArray.toString().toRequestBody(mediaType)
                                oldRequest.newBuilder().post(body).build()
                            } else {
                                // Example: {"id":1} with userName "a" and an empty companyName
                                // becomes {"id":1,"userName":"a","equipmentCode":...}; a body
                                // already holding "userName":"b" keeps "b".
                                val jsonObject = JSONObject(jsonString)

                                val userName = UserInfo.getInstance().userName
                                if (!userName.isNullOrEmpty()){
                                    val optString = jsonObject.optString("userName")
                                    if (optString.isNullOrEmpty()) {
                                        jsonObject.put("userName", UserInfo.getInstance().userName)
                                    }
                                }

                                val companyName = UserInfo.getInstance().companyName
                                if (!companyName.isNullOrEmpty()) {
                                    jsonObject.put("companyName", UserInfo.getInstance().companyName)
                                }

                                jsonObject.put("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))

                                val mediaType = oldRequestBody.contentType()
                                val body = jsonObject.toString().toRequestBody(mediaType)
                                oldRequest.newBuilder().post(body).build()
                            }
                        } catch (e: JSONException) {
                            // The parse error goes only to the stack trace, and the request goes
                            // out with its original, unmodified body.
                            e.printStackTrace()
                            return oldRequest
                        }
                    } else {
                        oldRequest
                    }
                } else {
                    oldRequest
                }
            }
            else -> {
                oldRequest
            }
        }
        return newRequest
    }

    /**
     * Applies the same rewrite as the POST object branch, with no form, multipart or array
     * handling, so an array body fails to parse and is sent unchanged. It expects a body, since
     * the !! below throws for a PUT without one.
     */
    private fun addPutParams(oldRequest: Request): Request {
        val rawRequestBody = oldRequest.body
        val buffer = Buffer()
        rawRequestBody!!.writeTo(buffer)
        val charset = Charset.forName("UTF-8")
        val contentType = rawRequestBody.contentType()
        if (contentType != null) {
            val contentCharset = contentType.charset(charset)
            if (contentCharset != null) {
                val jsonString = buffer.readString(contentCharset)
                try {
                    val jsonObject = JSONObject(jsonString)
                    val userName = UserInfo.getInstance().userName
                    if (!userName.isNullOrEmpty()){
                        val optString = jsonObject.optString("userName")
                        if (optString.isNullOrEmpty()) {
                            jsonObject.put("userName", UserInfo.getInstance().userName)
                        }
                    }

                    val companyName = UserInfo.getInstance().companyName
                    if (!companyName.isNullOrEmpty()) {
                        jsonObject.put("companyName", UserInfo.getInstance().companyName)
                    }

                    jsonObject.put("equipmentCode", DeviceUuidFactory.getAndroidID(BaseApplication.instance))

                    val mediaType = rawRequestBody.contentType()
                    val body = jsonObject.toString().toRequestBody(mediaType)
                    return oldRequest.newBuilder().put(body).build()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return oldRequest
                }

            } else {
                return oldRequest
            }
        } else {
            return oldRequest
        }
    }
}
