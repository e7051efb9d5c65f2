/*
 * API response envelope; flowHttp reads its success flag, result payload and error details.
 */
package com.rallabex.lib_network.data

data class BaseBean<T>(
    var result: T,
    var targetUrl: String?,
    var success: Boolean,
    var error: ErrorData?,
    var unAuthorizedRequest: Boolean,
    var __abp: Boolean
) {
    val isSuccess: Boolean get() = success
}
