/*
 * Binds each string in the list into the simple text row layout, one string per row.
 */
package com.rallabex.lib_base.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rallabex.lib_base.R
import com.rallabex.lib_base.databinding.ItemSimpleTextBinding

/**
 * 文字
 */
class PickDiffItemAdapter(context: Context, data: ArrayList<String>
) : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSimpleTextBinding>>(R.layout.item_simple_text, data) {

    override fun convert(holder: BaseDataBindingHolder<ItemSimpleTextBinding>, item: String) {
        // If the holder has no data binding, the row is left untouched; executePendingBindings
        // applies the new text at once rather than on the next frame.
        holder.dataBinding?.apply {
            tvTitle.text = item
            executePendingBindings()
        }
    }

}
