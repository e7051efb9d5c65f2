/*
 * Collects contact-card fields through an EditCardAdapter list whose rows come from a string-array
 * resource, then builds two strings from what the user typed. contentIsOk must run after setData
 * and after input. It first checks that the first two entries are filled. It then pairs every
 * entry by index with a prefix from two other string arrays, producing a vCard-style text in
 * content and a space-separated text in serviceContent.
 */
package com.rallabex.qrcode.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallabex.lib_base.BaseFragment
import com.rallabex.qrcode.R
import com.rallabex.qrcode.adapter.EditCardAdapter
import com.rallabex.qrcode.databinding.FragmentEditCardBinding

class EditCardFragment : BaseFragment() {
    private var binding: FragmentEditCardBinding? = null
    var content: String? = null
    var serviceContent: String? = null
    private var card_tencent_format_str: StringBuffer? = null
    private var stringBuffer: StringBuffer? = null
    private val adapter = EditCardAdapter(arrayListOf())
    private var datas: ArrayList<String>? = null

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun setData() {
        card_tencent_format_str = StringBuffer()
        val strings: Array<String> = resources.getStringArray(R.array.array_card_title)
        datas = arrayListOf()
        for (string in strings) {
            datas!!.add(string)
        }
        binding!!.rvCard.adapter = adapter
        // The adapter shows one row per title from the resource array.
        adapter.setNewInstance(datas)
    }


    fun contentIsOk(): Boolean {
        // Entries 0 and 1 are required; an empty one shows a prompt and returns false, leaving
        // content and serviceContent as they were.
        if (adapter.contents[0].isEmpty()) {
            showToast(getString(R.string.label_please_input_name))
            return false
        }
        if (adapter.contents[1].isEmpty()) {
            showToast(getString(R.string.label_please_input_phone))
            return false
        }
        card_tencent_format_str = StringBuffer("BEGIN:VCARD")
        val tencent_params: Array<String> =
            resources.getStringArray(R.array.array_card_tencent_format_params)
        val card_service_params: Array<String> =
            resources.getStringArray(R.array.array_card_service_params)
        stringBuffer = StringBuffer()
        // Each entry is paired by index with the two param arrays, so both arrays must be at least
        // as long as contents.
        for (i in adapter.contents.indices) {
            val content: String = adapter.contents[i].trim()
            val small_service_param: String = card_service_params[i]
            val big_tencent_param: String = tencent_params[i]
            // Blank entries are left out of both outputs; for contents ["Ann", "5550100", ""],
            // only the first two prefixes and values are appended.
            if (content.isNotEmpty()) {
                stringBuffer?.append(" $small_service_param $content")
                card_tencent_format_str!!.append(big_tencent_param + content)
            }
        }
        card_tencent_format_str!!.append("\nEND:VCARD")
        // Trimming with it <= ' ' drops leading and trailing spaces and control characters from
        // the vCard text.
        content = card_tencent_format_str.toString().trim { it <= ' ' }
        serviceContent = stringBuffer.toString()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
