/*
 * Keeps the user profile as a JSON string under the MMKV key "userInfo". Each getInstance call
 * reads and parses that string anew, so changes to a returned object persist only once they are
 * passed to saveUserData. userExit blanks the string, so later reads return default values.
 */
package com.rallabex.lib_network.data.app

import android.text.TextUtils
import com.rallabex.lib_base.utils.MmkvHelper
import com.rallabex.lib_network.utils.GsonUtils

class UserInfo {

    var userName: String = ""
    var userType: Int = 0
    var companyName: String = ""
    var curShowItemId:Int = 1//当前显示作品item id   默认从1开始
    var isDeactivate:Int = 0  //  0 否  1 是 默认否
    var id: String = ""
    var userDesc:String = ""

    /**
     * Serializes the object passed in, not the receiver, and overwrites the stored profile.
     */
    fun saveUserData(data: UserInfo) {
        MmkvHelper.getInstance().mmkv.putString("userInfo", GsonUtils.toJson(data))
    }

    fun userExit() {
        MmkvHelper.getInstance().mmkv.putString("userInfo", "")
    }

    companion object {
        @Synchronized
        fun getInstance(): UserInfo {
            val value =
                MmkvHelper.getInstance().mmkv.getString("userInfo", "")
            return if (TextUtils.isEmpty(value)) {
                UserInfo()
            } else {
                GsonUtils.fromLocalJson(value,UserInfo::class.java) ?: UserInfo()
            }
        }

        /**
         * 保存当前显示的作品id
         */
        fun saveShowItemId(showItemId:Int){
            val value =
                MmkvHelper.getInstance().mmkv.getString("userInfo", "")
            // When no profile is stored, the id is dropped rather than creating a new profile.
            if (TextUtils.isEmpty(value)) {
                return
            }
            val data = GsonUtils.fromLocalJson(value,UserInfo::class.java)
            data.curShowItemId = showItemId
            MmkvHelper.getInstance().mmkv.putString("userInfo", GsonUtils.toJson(data))
        }
    }

}
