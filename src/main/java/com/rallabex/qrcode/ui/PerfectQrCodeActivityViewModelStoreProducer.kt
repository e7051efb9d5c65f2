/*
 * Returns the given activity's ViewModelStore each time it is invoked as a no-argument function.
 */
package com.rallabex.qrcode.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class PerfectQrCodeActivityViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {


    override fun invoke(): ViewModelStore = activity.viewModelStore


}
