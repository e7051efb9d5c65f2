/*
 * Shows each string of the list as one row of the link-editing layout, writing the item straight
 * into its text view. The adapter keeps no other state.
 */
package com.rallabex.qrcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rallabex.qrcode.R
import com.rallabex.qrcode.databinding.ItemEditLinkBinding

class EditLinkAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemEditLinkBinding>>(
        R.layout.item_edit_link, data
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemEditLinkBinding>, item: String) {
        holder.dataBinding?.apply {
            tvWebside.text = item
        }
    }
}
