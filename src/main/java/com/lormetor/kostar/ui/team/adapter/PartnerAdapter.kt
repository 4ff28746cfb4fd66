/*
 * Binds TeamManagerList items to item_partner_layout rows, showing the head image, a name line
 * that adds enName in brackets when present, and the outGroupList names joined into tvDW.
 */
package com.lormetor.kostar.ui.team.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.TeamManagerList
import com.lormetor.kostar.utils.glide.GoGlide

class PartnerAdapter :

    BaseQuickAdapter<TeamManagerList, BaseViewHolder>(R.layout.item_partner_layout) {
    override fun convert(holder: BaseViewHolder, item: TeamManagerList) {
        GoGlide.loadUrl(holder.getView(R.id.ivHead), item.headImage ?: "")
        // A null or empty enName leaves only name; otherwise the row reads name(enName).
        if (item.enName.isNullOrEmpty()) {
            holder.setText(R.id.tvName, item.name)
        } else {
            holder.setText(R.id.tvName, item.name + "(" + item.enName + ")")
        }
        // outGroupList must be non-null. When it is empty, tvDW is cleared.
        if (item.outGroupList!!.size > 0) {
            var names = ""
            for (name in item.outGroupList!!) {
                names += name.name + "，"
            }
            // Each name was followed by a full-width comma, and this drops the last one, so groups
            // A and B give A，B.
            names=names.substring(0,names.length-1)
            holder.setText(R.id.tvDW,names)
        } else {
            holder.setText(R.id.tvDW, "")
        }
    }
}
