@file:JvmName("ResultKt")

package com.rallabex.lib_network.remote

// doSuccess的起始函数
inline fun <T> Result<T>.doSuccess(success: (value:T) -> Unit) {
    // Does nothing for Failure; being inline, the lambda may return from the caller.
    if (this is Result.Success) { success(value) }
}

// doFailure的起始函数
inline fun <T> Result<T>.doFailure(failure: (code: String?, msg: String?) -> Unit) {
    if (this is Result.Failure) { failure(code, msg) }
}
