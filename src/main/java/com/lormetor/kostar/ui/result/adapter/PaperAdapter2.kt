/*
 * Shows LunWenList items as item_title_sub_info_layout rows: setPaper fills them from the whole
 * item, tvSub is then set to the authors, and a tap goes through PaperClickListener.
 */
package com.lormetor.kostar.ui.result.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.adapter.setPaper
import com.lormetor.kostar.ui.common.LunWenList

class PaperAdapter2 : BaseQuickAdapter<LunWenList, BaseViewHolder>(R.layout.item_title_sub_info_layout) {
    override fun convert(holder: BaseViewHolder, item: LunWenList) {
        holder.setPaper(item)
        holder.setText(R.id.tvSub, item.authors)
        holder.itemView.setOnClickListener(PaperClickListener(this, item))
    }
}
