/*
 * Holds mutable app-wide settings: name, distribution channel, agreement and policy URLs, plus one
 * constant preference key.
 */
package com.rallabex.lib_base

object AppInfoConst {

    var app_name = "二维码生成器免费版"

    //app打包渠道
    var CHANNEL_ID = ""

    var USER_AGREEMENT = "http://www.appsite.example/user_xy.html"

    var PRIVACY_POLICE = "http://www.appsite.example/yinsi_zc.html"

    const val PREFERENCE_SHARED_SHOW = "show_privacy_police_dialog"

}
