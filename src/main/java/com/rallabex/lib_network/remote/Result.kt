/*
 * Models a call outcome as Success with a value or Failure with optional code and message; the
 * inline helpers run a callback only on a match.
 */
package com.rallabex.lib_network.remote

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    /**
     * Failure extends Result<Nothing>, which through the covariant out T fits any Result<T>.
     */
    data class Failure(val code: String?, val msg: String?) : Result<Nothing>()
}

// doSuccess的起始函数
inline fun <T> Result<T>.doSuccess(success: (value:T) -> Unit) {
    if (this is Result.Success) { success(value) }
}

// doFailure的起始函数
inline fun <T> Result<T>.doFailure(failure: (code: String?, msg: String?) -> Unit) {
    if (this is Result.Failure) { failure(code, msg) }
}
