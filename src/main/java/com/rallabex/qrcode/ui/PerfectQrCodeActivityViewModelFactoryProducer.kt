/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked as a
 * no-argument function.
 */
package com.rallabex.qrcode.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class PerfectQrCodeActivityViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory


}
