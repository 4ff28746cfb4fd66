/*
 * Renders KnowledgeList rows in the shared title-plus-info layout: the title, then the inventor
 * and apply date joined by setTitleInfo, with empty parts skipped. Each tap goes to a
 * KnowledgeClickListener built from the adapter and the item.
 */
package com.lormetor.kostar.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setTitleInfo
import com.lormetor.kostar.ui.common.KnowledgeList

class KnowledgeAdapter : BaseQuickAdapter<KnowledgeList, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: KnowledgeList) {
        holder.setTitleInfo(item.title, item.inventor, item.applyDate)
        holder.itemView.setOnClickListener(KnowledgeClickListener(this, item))
    }
}
