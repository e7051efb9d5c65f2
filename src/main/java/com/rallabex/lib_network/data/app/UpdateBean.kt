package com.rallabex.lib_network.data.app

/**
 * isForce is an Int flag and versionCode a String, unlike the Boolean isUpdate.
 */
data class UpdateBean(
    var link: String,//下载链接
    var isForce :Int,
    var newVersionName: String,//版本名
    var versionCode: String,
    var isUpdate: Boolean,// false 不更新 true 更新
    var remark: String//描述说明
)
