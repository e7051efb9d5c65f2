/*
 * Inflates the same tip layout as CommonHintDialog into a dialog, but leaves all of its views as
 * laid out, with no text set and no click handlers attached.
 */
package com.rallabex.lib_base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.rallabex.lib_base.databinding.DialogExitLoginTipBinding

class UserPrivacyDialog(context: Context, private val msg: String) :
    BaseDialog(context) {

    override fun bindLayoutId(): Int {
        return 0
    }

    private lateinit var binding: DialogExitLoginTipBinding

    override fun bindLayoutView(): View {
        binding = DialogExitLoginTipBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun createThisDialog() {
    }
}
