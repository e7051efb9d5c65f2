package com.rallabex.qrcode.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.rallabex.lib_base.BaseFragment
import com.rallabex.qrcode.R
import com.rallabex.qrcode.adapter.EditLinkAdapter
import com.rallabex.qrcode.databinding.FragmentEditLinkBinding

class EditLinkFragment : BaseFragment() {
    private var binding: FragmentEditLinkBinding? = null
    var content: String? = null
    var serviceContent: String? = null
    /**
     * Set by a snippet click and cleared in afterTextChanged, so only the edit caused by the
     * insertion moves the cursor to the end.
     */
    private var isClick = false

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditLinkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var strings: ArrayList<String>? = null

    override fun setData() {
        val contents: Array<String> = resources.getStringArray(R.array.array_webside_content)
        strings = arrayListOf()
        for (content in contents) {
            strings!!.add(content)
        }

        val adapter = EditLinkAdapter(strings!!)
        binding!!.rvWebside.adapter = adapter

        adapter.setNewInstance(strings)

        // The snippet is spliced in at the selection start: with text "ab", the cursor at 1 and
        // snippet "x", the field becomes "axb".
        adapter.setOnItemClickListener { _, _, position ->
            val main_str: String = strings!![position]
            isClick = true
            val pos: Int =
                binding!!.etInputText.selectionStart
            val split: String =
                binding!!.etInputText.text.toString().substring(0, pos)
            val split2: String =
                binding!!.etInputText.text.toString().substring(pos)
            val sb: String = "$split$main_str$split2"
            binding!!.etInputText.setText(sb)
        }

    }

    fun contentIsOk(): Boolean {
        var content = binding!!.etInputText.text.toString().trim { it <= ' ' }
        if (content.isEmpty()) {
            showToast(getString(R.string.label_please_input_webside_content))
            return false
        }

        // Text that starts with none of the three accepted prefixes is refused with a format
        // prompt and returns false.
        if (!content.startsWith("http://") && !content.startsWith("https://") && !content.startsWith(
                "www."
            )
        ) {
            showToast(getString(R.string.label_please_input_webside_format))
            return false
        }
        if (content.startsWith("www.")) {
            content = "https://$content"
        }
        // Inner spaces can survive the trim above, so they are removed here before the value is
        // stored.
        if (content.contains(" ")) {
            content = content.replace(" ", "")
        }
        this.content = content
        // The service form is the cleaned address after the fixed "text = " prefix.
        serviceContent = "text = $content"
        return true
    }

    override fun setListener() {
        super.setListener()
        binding!!.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The start of each change is passed on and reused as the cursor position after
                // cleanup.
                splitSpace(s, start, binding!!.etInputText)
            }

            override fun afterTextChanged(s: Editable) {
                if (isClick) {
                    binding!!.etInputText.setSelection(binding!!.etInputText.length())
                    isClick = false
                }
            }
        })
    }

    /**
     * If s contains a space, the field is reset to s with every space removed; if it contains a
     * line break, it is reset to s with every line break removed. Each setText triggers the
     * watcher again on the new text, and the cursor returns to start.
     */
    fun splitSpace(s: CharSequence, start: Int, editText: EditText) {
        var content = ""
        if (s.toString().contains(" ")) {
            val splits = s.toString().split(" ")
            for (i in splits.indices) {
                content += splits[i]
            }
            editText.setText(content)
            editText.setSelection(start)
        }
        if (s.toString().contains("\n")) {
            val splits = s.toString().split("\n")
            content = ""
            for (i in splits.indices) {
                content += splits[i]
            }
            editText.setText(content)
            editText.setSelection(start)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
