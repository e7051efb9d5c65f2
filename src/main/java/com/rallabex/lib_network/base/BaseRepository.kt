/*
 * Runs a suspend request that returns a BaseBean envelope inside a Flow on Dispatchers.IO and
 * turns the outcome into a Result. Error bodies from HttpException are parsed as BaseBean. When
 * the error code is "0" and the message matches a session phrase, an EventBus event is posted and
 * a Failure with an empty message is returned. Other exceptions become a Failure with code
 * "12012".
 */
package com.rallabex.lib_network.base

import com.rallabex.lib_base.bean.EventBusBean
import com.rallabex.lib_network.NetworkConst
import com.rallabex.lib_network.data.BaseBean
import com.rallabex.lib_network.remote.Result
import com.rallabex.lib_network.utils.GsonUtils
import com.rallabex.lib_network.utils.loge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

open class BaseRepository {

    /**
     * The block runs again on each collection; an envelope whose success flag is false completes
     * the flow without emitting anything.
     */
    fun <T : Any> flowHttp(block: suspend () -> BaseBean<T>): Flow<Result<T>> =
        flow {
            try {
                val baseBean = block()
                if (baseBean.isSuccess) {
                    emit(Result.Success(baseBean.result))
                }
            } catch (e: HttpException) {
                // This catch must stay before the general Exception catch, or HTTP errors would
                // take the generic "12012" path.
                emit(httpException(e))
            } catch (e: Exception) {
                e.message?.let { loge(it, "HttpErro") }
                emit(Result.Failure("12012", e.message))
            }
        }.flowOn(Dispatchers.IO)

    private fun httpException(e: HttpException): Result.Failure {
        return if (e.response()?.errorBody() != null) {
            val json = e.response()?.errorBody()?.string()
            val gsonData = GsonUtils.fromLocalJson<BaseBean<Any>>(json, BaseBean::class.java)
            if (gsonData == null || gsonData.error == null) {
                Result.Failure(e.code().toString(), "http 请求异常")
            } else {
                // Lowercasing makes the English phrase checks case-insensitive. A null message
                // becomes "", which fails all three session checks below.
                val errMsg = gsonData.error?.message?.lowercase() ?: ""
                // token 过期
                if (gsonData.error?.code == "0" &&
                    errMsg.isNotEmpty() &&
                    (errMsg.contains("authorization") || errMsg.contains("not login"))
                ) {
                    // The three checks run in order: token, login exception, then deactivated
                    // user. The first match posts its event and returns.
                    EventBus.getDefault().post(EventBusBean(NetworkConst.TOKEN_FAIL_NOTIFY, ""))
                    return Result.Failure(gsonData.error?.code, "")
                }
                // 登录异常
                if (gsonData.error?.code == "0" &&
                    errMsg.isNotEmpty() &&
                    errMsg.contains("登录异常")
                ) {
                    EventBus.getDefault().post(EventBusBean(NetworkConst.LOGIN_EXCEPTION_NOTIFY, ""))
                    return Result.Failure(gsonData.error?.code, "")
                }
                // 用户停用
                if (gsonData.error?.code == "0" &&
                    errMsg.isNotEmpty() &&
                    errMsg.contains("用户已停用")
                ) {
                    EventBus.getDefault().post(EventBusBean(NetworkConst.USER_Deactivate_NOTIFY, ""))
                    return Result.Failure(gsonData.error?.code, "")
                }
                // This runs for any error code, including "0" messages that matched none of the
                // phrases above.
                return if (errMsg.contains("failed to connect to")) {
                    Result.Failure(gsonData.error?.code, "网络信号差")
                } else {
                    Result.Failure(gsonData.error?.code, gsonData.error?.details)
                }
            }
        } else {
            e.message?.let { loge(it, "HttpErro") }
            // Without an error body, the HTTP status is the code, so a 500 gives "500".
            Result.Failure(e.code().toString(), e.message())
        }
    }
}
