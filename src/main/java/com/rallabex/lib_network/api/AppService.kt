/*
 * Declares the app's HTTP API as a Retrofit interface whose suspend functions Retrofit turns into
 * calls on a base URL set elsewhere. Every endpoint returns the server's BaseBean envelope around
 * a typed payload: a TokenBean, config, user data, a paged list, an update record or a plain
 * String. Arguments reach the server in one of three ways: request objects as @Body, paging and
 * ids as @Query, and the admin password as @Header.
 */
package com.rallabex.lib_network.api

import com.rallabex.lib_network.data.BaseBean
import com.rallabex.lib_network.data.RequestBean.GetTokenParam
import com.rallabex.lib_network.data.RequestBean.IdParam
import com.rallabex.lib_network.data.RequestBean.LoginParam
import com.rallabex.lib_network.data.RequestBean.RegisterParam
import com.rallabex.lib_network.data.RequestBean.ResetPwdParam
import com.rallabex.lib_network.data.RequestBean.UserInfoParam
import com.rallabex.lib_network.data.TokenBean
import com.rallabex.lib_network.data.app.CommonListBean
import com.rallabex.lib_network.data.app.SysConfigBean
import com.rallabex.lib_network.data.app.UpdateBean
import com.rallabex.lib_network.data.app.UserInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AppService {

    @POST("TokenAuth/Authenticate")
    suspend fun getToken(@Body getTokenParam: GetTokenParam): BaseBean<TokenBean>

    @GET("services/app/SysConfigService/GetSysConfig")
    suspend fun getSysConfig(): BaseBean<SysConfigBean>

    @POST("services/app/User/Login")
    suspend fun login(@Body loginParam: LoginParam): BaseBean<UserInfo>

    /**
     * Adding a user takes the same LoginParam shape that login uses.
     */
    @POST("services/app/User/AddUser")
    suspend fun addUser(@Body loginParam: LoginParam): BaseBean<String>

    /**
     * Paging is driven by the caller; current and pagesize are passed through unchanged as query
     * keys of the same names.
     */
    @GET("services/app/User/GetUserList")
    suspend fun getUserList(
        @Query("current") current: Int,
        @Query("pagesize") pagesize: Int
    ): BaseBean<CommonListBean<UserInfo>>

    @PUT("services/app/User/UpdateUserInfo")
    suspend fun updateUserInfo(@Body data: UserInfoParam): BaseBean<String>

    @POST("services/app/User/Register")
    suspend fun register(@Body data: RegisterParam): BaseBean<String>

    /**
     * The forgot-password flow sends the same RegisterParam payload as registration.
     */
    @POST("services/app/User/ForgetPassword")
    suspend fun forgetPassword(@Body data: RegisterParam): BaseBean<String>

    @POST("services/app/User/ResetPassword")
    suspend fun resetUserPassword(@Body data: ResetPwdParam): BaseBean<String>

    @POST("services/app/User/DeactivateUser")
    suspend fun deactivateUser(@Body data: IdParam): BaseBean<String>

    /**
     * userId goes in the query string, because a DELETE here carries no body; adminPassword goes in
     * a header, which the log redacts, so it stays out of URLs and logs.
     */
    @DELETE("services/app/User/DeleteUser")
    suspend fun deleteUser(
        @Query("userId") userId: String,
        @Header("adminPassword") adminPassword: String
    ): BaseBean<String>

    /**
     * The argument named versionName is sent under the query key "versionCode".
     */
    @GET("services/app/AppVersionService/GetAppVersionList")
    suspend fun update(@Query("versionCode") versionName: String): BaseBean<UpdateBean>
}
