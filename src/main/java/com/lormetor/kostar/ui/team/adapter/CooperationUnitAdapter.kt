/*
 * Binds each TeamManagerList item to one item_coop_unit_layout row, loading headImage through
 * GoGlide into ivHead and putting name and enName into tvName and tvEnName.
 */
package com.lormetor.kostar.ui.team.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.TeamManagerList
import com.lormetor.kostar.utils.glide.GoGlide

class CooperationUnitAdapter :
    BaseQuickAdapter<TeamManagerList, BaseViewHolder>(R.layout.item_coop_unit_layout) {
    /**
     * A null headImage loads no picture. Both names are shown as received.
     */
    override fun convert(holder: BaseViewHolder, item: TeamManagerList) {
        GoGlide.loadUrl(holder.getView(R.id.ivHead), item.headImage ?: "")
        holder.setText(R.id.tvName,item.name)
        holder.setText(R.id.tvEnName,item.enName)
    }
}
