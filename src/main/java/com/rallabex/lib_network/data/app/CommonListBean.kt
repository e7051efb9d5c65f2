/*
 * Generic list payload holding an item list plus a total count that defaults to zero.
 */
package com.rallabex.lib_network.data.app

data class CommonListBean<T>(
    var totalCount: Int =0,
    var items: List<T>)
