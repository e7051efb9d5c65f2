/*
 * Builds one shared Retrofit instance for general API calls and hands out service implementations
 * through create. Requests pass NetworkInterceptor first and then the body logger, so the logs
 * show the rewritten request with the Authorization and adminPassword headers redacted.
 */
package com.rallabex.lib_network

import com.rallabex.lib_network.utils.logi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 请求
 */
object ServiceCreator {

    /**
     * Can be overridden with the qrcode.base_url system property, which is read once when the
     * object is first used.
     */
    private val BASE_URL = System.getProperty("qrcode.base_url", "http://203.0.113.10:5042/api/")

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.MINUTES)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(NetworkInterceptor())
        .addInterceptor(
            HttpLoggingInterceptor { message -> logi("body = $message", "okhttp") }
                .setLevel(HttpLoggingInterceptor.Level.BODY)
                .apply { redactHeader("Authorization"); redactHeader("adminPassword") }
        )

    /**
     * Retrofit tries converters in order, so Scalars handles String and primitive bodies before
     * Gson handles everything else.
     */
    private val builder: Retrofit.Builder =
        Retrofit.Builder().baseUrl(BASE_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

    private val retrofit: Retrofit = builder.build()

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
