/*
 * Binds background choices into the logo-item layout. It picks each picture by adapter position,
 * not by the item's kind. Positions 0 and 1 show fixed clear and picture icons. Position 2 shows
 * the item's bundled resource. Every later position loads the item's remote image with Glide.
 */
package com.rallabex.qrcode.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.rallabex.qrcode.R
import com.rallabex.qrcode.bean.QrcodeBgBean
import com.rallabex.qrcode.databinding.ItemLogoLayoutBinding

class BackgroundImgAdapter(data: ArrayList<QrcodeBgBean>) : BaseQuickAdapter<QrcodeBgBean, BaseDataBindingHolder<ItemLogoLayoutBinding>>(R.layout.item_logo_layout, data) {

    override fun convert(holder: BaseDataBindingHolder<ItemLogoLayoutBinding>, item: QrcodeBgBean) {
        holder.dataBinding?.apply {
            if (holder.adapterPosition == 0) {
                ivLogo.setImageResource(R.mipmap.ic_logo_clear)
            } else if (holder.adapterPosition == 1) {
                ivLogo.setImageResource(R.mipmap.ic_logo_pic)
            } else if (holder.adapterPosition == 2) {
                ivLogo.setImageResource(item.resId)
            } else {
                // From position 3 on, only bg_url is read, so these beans need a URL. Their resId
                // is ignored.
                Glide.with(context).load(item.bg_url).into(ivLogo)
            }
        }
    }
}
