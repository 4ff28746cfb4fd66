/*
 * Shows each member's avatar, name and summary text. A member without a summary gets null as the
 * content text, and a missing avatar URL reaches GoGlide as an empty string.
 */
package com.lormetor.kostar.ui.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class SummaryAdapter :
    BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_group_detail_jiyao_layout) {
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        GoGlide.loadUrl(holder.getView(R.id.head), item.headImage ?: "")
        holder.setText(R.id.name, item.name)
            .setText(R.id.content, item.summary?.content)
    }
}
