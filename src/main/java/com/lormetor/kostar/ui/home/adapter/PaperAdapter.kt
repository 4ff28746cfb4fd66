/*
 * Renders paper rows through setPaper, which chooses the source or the journal name by pmType and
 * appends the year. Each tap goes to a PaperClickListener built from the adapter and the item.
 */
package com.lormetor.kostar.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setPaper
import com.lormetor.kostar.ui.common.LunWenList

class PaperAdapter : BaseQuickAdapter<LunWenList, BaseViewHolder>(R.layout.item_title_info_layout) {
    override fun convert(holder: BaseViewHolder, item: LunWenList) {
        holder.setPaper(item)
        holder.itemView.setOnClickListener(PaperClickListener(this, item))
    }
}
