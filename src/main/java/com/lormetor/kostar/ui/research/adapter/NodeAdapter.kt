/*
 * Binds each NodeModel into a row with a done or not-done status icon, the node name, a rounded
 * tvDay badge and a nested list of duty entries. The badge text and colours come from one of three
 * cases: unassigned, assigned and done, or assigned and not done. Each bind gives childRv a fresh
 * NodeChildDutyAdapter fed with the node's talkList, and that adapter nests
 * NodeChildDutyFileAdapter for attachments, making three levels of lists.
 */
package com.lormetor.kostar.ui.research.adapter

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.NodeModel
import kotyox.widget.state.XRoundTextViewState

class NodeAdapter : BaseQuickAdapter<NodeModel, BaseViewHolder>(R.layout.item_rs_about_jd_layout) {
    override fun convert(holder: BaseViewHolder, item: NodeModel) {
        // Only isDone equal to 1 counts as done, so 0 or any other value shows the unselected
        // icon.
        if (item.isDone==1){
            holder.setImageResource(R.id.ivStatus,R.mipmap.icon_selected)
        }else{
            holder.setImageResource(R.id.ivStatus,R.mipmap.icon_unselected)
        }
        holder.setText(R.id.tvName,item.nodeName)

        // The state wraps tvDay, and none of its settings take effect until build() runs in one of
        // the branches below.
        val state = XRoundTextViewState(holder.getView(R.id.tvDay))
        if(item.assignedUser!=null){
            if (item.deadline!=null){
                // A tab separates the assignee name from the deadline, which is read as epoch
                // millis and shown as year-month-day only, so the time of day is dropped.
                holder.setText(R.id.tvDay,item.assignedUser!!.name+"\t"+TimeUtils.millis2String(item.deadline!!, "yyyy-MM-dd"))
            }else{
                holder.setText(R.id.tvDay,item.assignedUser!!.name)
            }

            // The badge colours follow the same isDone check as the status icon, so the icon and
            // badge always agree.
            if (item.isDone==1){
                // A border of 1 pt is turned into pixels with AdaptScreenUtils scaling and then
                // into dp before it reaches setBorderWidth.
                state.setFontEnableColor(R.color.color_a1)
                    .setBg(R.color.color_a26)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(1f).toFloat()))
                    .setColorBorder(R.color.color_a27)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }else{
                state.setFontEnableColor(R.color.color_a12)
                    .setBg(R.color.color_a28)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(1f).toFloat()))
                    .setColorBorder(R.color.color_a29)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }
        }else{
            // When no user is assigned, any deadline is ignored and a fixed label is shown in the
            // neutral colour set.
            holder.setText(R.id.tvDay,"未指派")
            state.setFontEnableColor(R.color.color9)
                .setBg(R.color.color9_08)
                .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(1f).toFloat()))
                .setColorBorder(R.color.color9_20)
                .setIsRadiusAdjustBounds(true)
                .build()
        }
        // A new child adapter is made on every bind, so a recycled row keeps no nested items from
        // its previous node.
        val adapter = NodeChildDutyAdapter()
        holder.getView<RecyclerView>(R.id.childRv).adapter=adapter
        adapter.setList(item.talkList)
    }
}
