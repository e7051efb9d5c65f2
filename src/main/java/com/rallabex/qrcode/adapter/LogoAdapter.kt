/*
 * Binds logo choices into the logo-item layout by adapter position. Position 0 shows the clear
 * icon, position 1 the picture icon, and every later row the item's own drawable resource id.
 */
package com.rallabex.qrcode.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rallabex.qrcode.R
import com.rallabex.qrcode.bean.QrcodeLogoBean
import com.rallabex.qrcode.databinding.ItemLogoLayoutBinding

class LogoAdapter(data: ArrayList<QrcodeLogoBean>) :
    BaseQuickAdapter<QrcodeLogoBean, BaseDataBindingHolder<ItemLogoLayoutBinding>>(
        R.layout.item_logo_layout, data
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemLogoLayoutBinding>, item: QrcodeLogoBean) {
        holder.dataBinding?.apply {
            if (holder.adapterPosition == 0) {
                ivLogo.setImageResource(R.mipmap.ic_logo_clear)
            } else if (holder.adapterPosition == 1) {
                ivLogo.setImageResource(R.mipmap.ic_logo_pic)
            } else {
                // The beans at positions 0 and 1 are never read, so only beans from position 2 on
                // need a valid resId.
                ivLogo.setImageResource(item.resId)
            }
        }
    }
}
