/*
 * Declares five module-internal constants, V, D, I, W and E, in that order.
 */
package com.rallabex.lib_network.utils

internal enum class LEVEL {
    V, D, I, W, E
}
