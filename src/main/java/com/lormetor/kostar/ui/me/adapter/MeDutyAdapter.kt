/*
 * Binds each DutyList to a duty row. It shows the node name, task type and task name, sets a
 * selected or unselected status icon from isDone, and styles the tvDay label from the deadline.
 * tvDay is decided by two tests, isDone and then deadline, which gives four branches; the two
 * no-deadline branches are identical.
 */
package com.lormetor.kostar.ui.me.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.DutyList
import kotyox.widget.state.XRoundTextViewState

class MeDutyAdapter: BaseQuickAdapter<DutyList, BaseViewHolder>(R.layout.item_me_duty_layout) {


    override fun convert(helper: BaseViewHolder, item: DutyList) {


        helper.setText(R.id.tvName, item.nodeName)
        // Wraps tvDay in a style builder; every branch below sets font color, background and
        // radius, then calls build().
        val viewState = XRoundTextViewState(helper.getView(R.id.tvDay))

        // Only isDone == 1 counts as done; 0 or any other value takes the unselected branch.
        if (item.isDone == 1) {
            helper.setImageResource(R.id.ivStatus, R.mipmap.icon_selected)
            // A deadline of 0 is handled like null, so both show the fixed no-deadline label in
            // color_a18 on color_a19.
            if(item.deadline == null || item.deadline == 0L){
                helper.setText(R.id.tvDay,"未指定截止时间")
                viewState.setFontEnableColor(R.color.color_a18)
                    .setBg(R.color.color_a19)
                    .setIsRadiusAdjustBounds(isRadiusAdjustBounds = true)
                    .build()
            }else{
                // The check above has ruled out null and 0, so the epoch millis are formatted as a
                // date, for example 2024-03-05.
                helper.setText(R.id.tvDay,TimeUtils.millis2String(item.deadline!!,"yyyy-MM-dd"))
                viewState.setFontEnableColor(R.color.color_a1)
                    .setBg(R.color.color_a17)
                    .setIsRadiusAdjustBounds(isRadiusAdjustBounds = true)
                    .build()
            }
        }else{
            helper.setImageResource(R.id.ivStatus, R.mipmap.icon_unselected)
            if(item.deadline == null || item.deadline == 0L){
                helper.setText(R.id.tvDay,"未指定截止时间")
                viewState.setFontEnableColor(R.color.color_a18)
                    .setBg(R.color.color_a19)
                    .setIsRadiusAdjustBounds(isRadiusAdjustBounds = true)
                    .build()
            }else{
                helper.setText(R.id.tvDay,TimeUtils.millis2String(item.deadline!!,"yyyy-MM-dd"))
                // Pending rows with a deadline use color_a12 on color_a16, where done rows use
                // color_a1 on color_a17.
                viewState.setFontEnableColor(R.color.color_a12)
                    .setBg(R.color.color_a16)
                    .setIsRadiusAdjustBounds(isRadiusAdjustBounds = true)
                    .build()
            }

        }

        helper.setText(R.id.tvType, item.taskType)
        helper.setText(R.id.tvContent, item.taskName)

    }


}
