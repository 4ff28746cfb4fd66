/*
 * Binds SubList items as SubjectAdapter and MeSubjectAdapter do, through setSubject into
 * item_title_info_layout; only the click handler differs, a SubjectHomeClickListener made on each
 * bind.
 */
package com.lormetor.kostar.ui.subject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setSubject
import com.lormetor.kostar.ui.common.SubList

class SubjectHomeAdapter : BaseQuickAdapter<SubList, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: SubList) {
        holder.setSubject(item.name, item.status, item.startTime, item.endTime)
        holder.itemView.setOnClickListener(SubjectHomeClickListener(this, item))
    }
}
