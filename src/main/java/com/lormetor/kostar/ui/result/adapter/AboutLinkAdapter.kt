/*
 * Lists UrlList items as item_about_link_layout rows whose tvLink text is the item's link, each
 * row clicking through an AboutLinkClickListener built for this adapter and item.
 */
package com.lormetor.kostar.ui.result.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UrlList

class AboutLinkAdapter : BaseQuickAdapter<UrlList, BaseViewHolder>(R.layout.item_about_link_layout) {
    override fun convert(holder: BaseViewHolder, item: UrlList) {
        holder.setText(R.id.tvLink, item.link)
        holder.itemView.setOnClickListener(AboutLinkClickListener(this, item))
    }
}
