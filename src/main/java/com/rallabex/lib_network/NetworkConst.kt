/*
 * String keys for notification events and the failed-connection message text, grouped as shared
 * constants.
 */
package com.rallabex.lib_network

/**
 * 通知相关
 */
object NetworkConst{

    const val USER_Deactivate_NOTIFY = "Deactivate"
    const val LOGIN_EXCEPTION_NOTIFY = "login_exception"
    const val TOKEN_FAIL_NOTIFY = "token_fail"
    const val FAILED_CONNECT = "Failed to connect to"
}
