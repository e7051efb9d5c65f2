/*
 * Holds a single text input. It exposes the trimmed input as content, the same value after a "text
 * = " prefix as service content, and a contentIsOk check that refuses empty input with a toast.
 */
package com.rallabex.qrcode.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallabex.lib_base.BaseFragment
import com.rallabex.lib_base.utils.ToastUtils
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.FragmentEditTextBinding

class EditTextFragment : BaseFragment() {
    private var binding: FragmentEditTextBinding? = null

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditTextBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun setData() {}

    fun getContent(): String {
        return binding!!.etInputText.text.toString().trim { it <= ' ' }
    }

    fun getServiceContent(): String {
        return "text = " + binding!!.etInputText.text.toString().trim { it <= ' ' }
    }

    /**
     * Any exception while reading the field counts as invalid input, including a null binding
     * after the view is destroyed.
     */
    fun contentIsOk(): Boolean {
        try {
            if (getContent().isEmpty()) {
                ToastUtils.showToast(resources.getString(R.string.label_please_input_text_content))
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * With the binding cleared, getContent and getServiceContent throw if called once the view is
     * gone, while contentIsOk returns false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
