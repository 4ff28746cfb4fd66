/*
 * Shows plain strings as numbered lines, where the number is the layout position plus one;
 * position 0 holding "Agenda" shows "1、Agenda".
 */
package com.lormetor.kostar.ui.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R

class RecordAdapter :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_group_detail_ruku_layout){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.content,"${holder.layoutPosition+1}、${item}")
    }

}
