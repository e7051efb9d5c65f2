/*
 * Shows a two-button hint dialog whose message is the constructor's msg and reports the user's
 * choice through an optional ConfirmImp callback. bindLayoutView inflates the binding that
 * createThisDialog then fills, so it must run first. Both buttons dismiss before calling back.
 */
package com.rallabex.lib_base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rallabex.lib_base.databinding.DialogExitLoginTipBinding

open class CommonHintDialog(context: Context, private val msg: String) :
    BaseDialog(context) {
    private var confirmImp: ConfirmImp? = null

    interface ConfirmImp {
        fun commit()
        /**
         * Has an empty default body, so implementers only need to supply commit.
         */
        fun cancel() {}
    }

    fun setConfirmImp(confirmImp: ConfirmImp) {
        this.confirmImp = confirmImp
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun bindLayoutId(): Int {
        return 0
    }

    private lateinit var binding: DialogExitLoginTipBinding

    override fun bindLayoutView(): View {
        binding = DialogExitLoginTipBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun createThisDialog() {
        binding.tvTitle.text = "删除提示"
        binding.tvDeleteTip.text = msg
        binding.tvCancel.setOnClickListener {
            this@CommonHintDialog.dismiss()
            // Any exception thrown by the caller's cancel handler is swallowed here.
            try {
                confirmImp?.cancel()
            } catch (e: Exception) {
            }
        }

        // Only for this exact message text is the title replaced, the cancel button hidden and the
        // commit button made to dismiss without calling commit.
        if (msg == "特殊情况特殊处理") {
            binding.tvTitle.text = "文档调用错误提示"
            binding.tvCancel.visibility = View.GONE
            binding.tvCommit.setOnClickListener {
                this@CommonHintDialog.dismiss()
            }
        } else {
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvCommit.setOnClickListener {
                this@CommonHintDialog.dismiss()
                confirmImp?.commit()
            }
        }
    }
}
