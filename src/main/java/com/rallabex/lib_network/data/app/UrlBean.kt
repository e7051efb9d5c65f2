/*
 * Data holder pairing a url string with its id string.
 */
package com.rallabex.lib_network.data.app

data class UrlBean(
    var url: String,//url名
    var id:String
)
