package com.rallabex.lib_network.remote

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    /**
     * Failure extends Result<Nothing>, so covariance lets it stand for any Result<T>.
     */
    data class Failure(val code: String?, val msg: String?) : Result<Nothing>()
}
