/*
 * Renders award rows in the shared title-plus-info layout: the name as title, then the prize group
 * and prize date, with empty parts skipped. Taps go to an AwardClickListener built from the
 * adapter and the item.
 */
package com.lormetor.kostar.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setTitleInfo
import com.lormetor.kostar.ui.common.AwardList

class AwardAdapter : BaseQuickAdapter<AwardList, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: AwardList) {
        holder.setTitleInfo(item.name, item.prizeGroup, item.prizeDate)
        holder.itemView.setOnClickListener(AwardClickListener(this, item))
    }
}
