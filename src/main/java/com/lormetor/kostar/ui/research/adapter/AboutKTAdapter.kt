/*
 * Fills item_title_info_layout rows from SubjectObject items through the same setSubject helper
 * and layout that the SubList adapters use, so both kinds of subject rows are filled the same way.
 */
package com.lormetor.kostar.ui.research.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setSubject
import com.lormetor.kostar.ui.common.SubjectObject

/**
 * Subjects a task belongs to. Rows have no click.
 */
class AboutKTAdapter : BaseQuickAdapter<SubjectObject, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: SubjectObject) {
        holder.setSubject(item.name, item.status, item.startTime, item.endTime)
    }
}
