package com.rallabex.qrcode.adapter

import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.ItemEditCardBinding

class EditCardAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemEditCardBinding>>(
        R.layout.item_edit_card, data
    ) {

    /**
     * Text typed in each row, indexed by adapter position. A row gets an empty entry when it is
     * first bound.
     */
    val contents = ArrayList<String>()

    override fun convert(holder: BaseDataBindingHolder<ItemEditCardBinding>, item: String) {

        holder.dataBinding?.apply {
            // One watcher per field: the tag is still null only on the field's first bind.
            if (etInputCardText.tag == null) etInputCardText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable) {

                    // The tag is set below to the bound position. The watcher reads it when an
                    // edit happens, so it uses the row's current position rather than a captured
                    // one.
                    val index = etInputCardText.tag as Int
                    contents[index] = editable.toString()
                }
            })
            etInputCardText.tag = holder.adapterPosition
            while (contents.size <= holder.adapterPosition) contents.add("")
            // A recycled field shows this row's text, whole, before the settings below re-apply it.
            etInputCardText.filters = arrayOf()
            etInputCardText.setText(contents[holder.adapterPosition])

            etInputCardText.isSingleLine = true
            etInputCardText.inputType = InputType.TYPE_CLASS_TEXT

            // Row 0 is capped at 10 characters and row 1 at 13 digits; other rows take plain text
            // with no cap. Both rows are marked with a red asterisk below.
            if (holder.adapterPosition == 0) {
                etInputCardText.filters = arrayOf(InputFilter.LengthFilter(10))
            }

            if (holder.adapterPosition == 1) {
                etInputCardText.inputType = InputType.TYPE_CLASS_NUMBER
                etInputCardText.filters = arrayOf(InputFilter.LengthFilter(13))
            }

            tvCardName.text = item

            if (holder.adapterPosition == 0 || holder.adapterPosition == 1) {
                val fromHtml =
                    item + "<font color='" + "#FF0000" + "'>*</font>"
                tvCardName.text = Html.fromHtml(fromHtml)
            }
        }

    }
}
