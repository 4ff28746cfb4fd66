package com.lormetor.kostar.ui.common.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.TeamListModel
import kotyox.widget.XRoundConstraintLayout

class TeamAdapter :
    BaseQuickAdapter<TeamListModel, BaseViewHolder>(R.layout.item_choose_team) {

    override fun convert(holder: BaseViewHolder, item: TeamListModel) {
        holder.apply {
            setText(R.id.title, item.groupName)
            val enterView = getView<TextView>(R.id.enter)
            // Role 8 marks a pending application
            if (item.roleId == 8) {
                setImageResource(R.id.bj_iv, R.mipmap.biaoji_green)
                setText(R.id.status, "您发送的申请正在审核中...")
                enterView.text = "已申请"
                enterView.setTextColor(context.getColor(R.color.white))
                enterView.setBackgroundResource(R.mipmap.apply_bg)
            } else {
                setImageResource(R.id.bj_iv, R.mipmap.biaoji_blue)
                setText(R.id.status, "您已是此团队成员")
                enterView.text = "进入团队"
                enterView.setTextColor(context.getColor(R.color.color_a1))
                enterView.setBackgroundResource(R.mipmap.join_team_bg)
            }
            getView<XRoundConstraintLayout>(R.id.layout).setOnClickListener {
                if (item.roleId != 8) {
                    joinListener(item)
                }
            }
        }

    }

    private lateinit var joinListener: (TeamListModel) -> Unit
    fun setListener(joinListener: ((TeamListModel) -> Unit)) {
        this.joinListener = joinListener
    }

}
