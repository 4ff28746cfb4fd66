package com.lormetor.kostar.ui.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.GroupMeetList
import com.lormetor.kostar.ui.common.GroupProcess

class GroupMeetAdapter : BaseQuickAdapter<GroupMeetList, BaseViewHolder>(R.layout.item_group_meet_layout) {
    override fun convert(holder: BaseViewHolder, item: GroupMeetList) {
        // Same title as the detail screen: num and name with no separator.
        holder.setText(R.id.tvTitle, item.num.orEmpty() + item.name.orEmpty())
        // Status values of the group tabs; 0 is a meeting not opened yet.
        holder.setText(R.id.tvStatus, when (item.status) {
            GroupProcess.ARRANGE -> "待安排"
            GroupProcess.SOON -> "已安排"
            GroupProcess.COMPLETE -> "已完成"
            else -> "未开启"
        })
        holder.setText(R.id.tvTime, "时间  ${item.startTime.orEmpty()} - ${item.endTime.orEmpty()}")
        holder.setText(R.id.tvAddress, "地点  ${item.address.orEmpty()}")
        holder.itemView.setOnClickListener(GroupMeetClickListener(this, item))
    }
}
