package com.rallabex.lib_base.bean

/**
 * One EventBus message: subscribers tell messages apart by [tag] and read the payload [t].
 */
class EventBusBean<T>(val tag: String, val t: T)
