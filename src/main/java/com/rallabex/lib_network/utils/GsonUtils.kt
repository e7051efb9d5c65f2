package com.rallabex.lib_network.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {

    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * Class<in T> lets a raw class serve a parameterised T (BaseBean::class.java for BaseBean<Any>).
     * Empty or unparseable json gives null, whatever T says.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromLocalJson(json: String?, clazz: Class<in T>): T {
        val type: Type = clazz
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null as T
        }
    }
}
