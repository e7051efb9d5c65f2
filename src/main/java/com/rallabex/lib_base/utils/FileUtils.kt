/*
 * Reports whether the device has a large or larger screen. It also resolves two app folders,
 * preferring external storage and falling back to internal, and creates each folder if it is
 * absent.
 */
package com.rallabex.lib_base.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import java.io.File

object FileUtils {

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Masking keeps only the size bits, so LARGE and XLARGE both return true, while SMALL or
        // NORMAL return false.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * The folder saved images go into.
     */
    @JvmStatic
    fun getSaveDirPath(context: Context): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * The cache folder, ending in a separator.
     */
    @JvmStatic
    fun getCacheDirPath(context: Context): String {
        val dir = context.externalCacheDir ?: context.cacheDir
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
