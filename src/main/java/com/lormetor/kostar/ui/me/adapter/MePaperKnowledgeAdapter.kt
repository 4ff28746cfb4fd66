/*
 * Shows SubAboutList items as item_title_info_layout rows filled by the shared setTask helper.
 */
package com.lormetor.kostar.ui.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setTask
import com.lormetor.kostar.ui.common.SubAboutList

class MePaperKnowledgeAdapter : BaseQuickAdapter<SubAboutList, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: SubAboutList) {
        holder.setTask(item)
        // Set again on every bind, so a recycled row's listener carries the item that row now
        // shows.
        holder.itemView.setOnClickListener(MePaperKnowledgeAdapterClickListener(this, item))
    }
}
