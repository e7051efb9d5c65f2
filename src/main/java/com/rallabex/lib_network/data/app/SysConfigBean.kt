/*
 * Holds a single system configuration value, the part_version string.
 */
package com.rallabex.lib_network.data.app

data class SysConfigBean(val part_version: String)
