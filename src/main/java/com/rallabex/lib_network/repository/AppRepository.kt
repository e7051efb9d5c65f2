/*
 * Wraps AppService calls for token retrieval, login, registration, user management, update checks
 * and system settings as flows of Result. Each method builds any request bean inside a flowHttp
 * block inherited from BaseRepository and returns the service call's value from that block. The
 * Hilt-injected AppService is the only state the methods share.
 */
package com.rallabex.lib_network.repository

import com.rallabex.lib_network.api.AppService
import com.rallabex.lib_network.base.BaseRepository
import com.rallabex.lib_network.data.RequestBean.GetTokenParam
import com.rallabex.lib_network.data.RequestBean.LoginParam
import com.rallabex.lib_network.data.RequestBean.RegisterParam
import com.rallabex.lib_network.data.TokenBean
import com.rallabex.lib_network.data.app.CommonListBean
import com.rallabex.lib_network.data.app.SysConfigBean
import com.rallabex.lib_network.data.app.UpdateBean
import com.rallabex.lib_network.data.app.UserInfo
import com.rallabex.lib_network.remote.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * @Describe: App Repository
 */
class AppRepository @Inject constructor(
    private val appService: AppService
) : BaseRepository() {

    /**
     * 获取Token
     */
    fun getToken(name:String, pwd:String): Flow<Result<TokenBean>> {
        return flowHttp {
            // The bean is created inside the block rather than up front, so it is built only when
            // flowHttp runs the block.
            val getTokenParam = GetTokenParam()
            getTokenParam.userNameOrEmailAddress = name
            getTokenParam.password = pwd
            // rememberClient is always sent as true; only the name and password come from the
            // caller.
            getTokenParam.rememberClient = true
            appService.getToken(getTokenParam)
        }
    }

    /**
     * 用户登录接口
     */
    fun login(name:String, pwd:String, companyName:String, androidID:String): Flow<Result<UserInfo>> {
        return flowHttp {
            val loginParam = LoginParam()
            loginParam.userName = name
            loginParam.password = pwd
            loginParam.companyName = companyName
            // The device Android ID passed in by the caller is sent as the equipment code.
            loginParam.equipmentCode = androidID
            appService.login(loginParam)
        }
    }

    /**
     * 注册用户
     */
    fun register(registerParam: RegisterParam): Flow<Result<String>> {
        return flowHttp {
            appService.register(registerParam)
        }
    }

    /**
     * 添加用户接口
     */
    fun addUser(registerParam: LoginParam): Flow<Result<String>> {
        return flowHttp {
            appService.addUser(registerParam)
        }
    }

    /**
     * 检查更新接口
     */
    fun update(versionName: String): Flow<Result<UpdateBean>> {
        return flowHttp {
            appService.update(versionName)
        }
    }

    /**
     * 删除用户接口
     */
    fun deleteUser(userId:String,adminPassword:String): Flow<Result<String>> {
        return flowHttp {
            appService.deleteUser(userId,adminPassword)
        }
    }

    /**
     * 获取用户列表
     */
    fun getUserList(): Flow<Result<CommonListBean<UserInfo>>> {
        return flowHttp {
            // The fixed arguments 1 and 100 are always passed, so callers cannot change them.
            appService.getUserList(1,100)
        }
    }

    /**
     * 获取系统参数项
     */
    fun getSysConfig(): Flow<Result<SysConfigBean>> {
        return flowHttp {
            appService.getSysConfig()
        }
    }


}
