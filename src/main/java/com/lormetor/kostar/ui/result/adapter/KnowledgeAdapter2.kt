/*
 * Shows KnowledgeList items as item_title_sub_info_layout rows: setTitleInfo gets title, patent
 * number and apply date, tvSub gets the inventor, and a tap goes to a KnowledgeClickListener
 * holding the item.
 */
package com.lormetor.kostar.ui.result.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setTitleInfo
import com.lormetor.kostar.ui.common.KnowledgeList

class KnowledgeAdapter2 : BaseQuickAdapter<KnowledgeList, BaseViewHolder>(R.layout.item_title_sub_info_layout) {
    override fun convert(holder: BaseViewHolder, item: KnowledgeList) {
        holder.setTitleInfo(item.title, item.patentNumber, item.applyDate)
        holder.setText(R.id.tvSub, item.inventor)
        holder.itemView.setOnClickListener(KnowledgeClickListener(this, item))
    }
}
