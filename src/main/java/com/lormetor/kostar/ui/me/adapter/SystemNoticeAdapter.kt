/*
 * Fills each system notice row with its title, creation time and content.
 */
package com.lormetor.kostar.ui.me.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.SystemList

class SystemNoticeAdapter :
        BaseQuickAdapter<SystemList, BaseViewHolder>(R.layout.item_system_notice) {


    override fun convert(holder: BaseViewHolder, item: SystemList) {
        holder.setText(R.id.tvTitle, item.title)
        // createTime, in epoch millis, is shown down to the minute, for example 2024-03-05 14:30.
        holder.setText(R.id.tvTime, TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.tvContent, item.content)
    }

}
