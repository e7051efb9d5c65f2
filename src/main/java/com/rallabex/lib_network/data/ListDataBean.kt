package com.rallabex.lib_network.data

// 列表
data class ListDataBean<out T : Any>(
    val count: Int,
    val page: Int,
    val limit: Int,
    val list: List<T>
)
