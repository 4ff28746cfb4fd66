/*
 * Binds only the member's avatar for each row; the name and other fields are not shown by this
 * adapter.
 */
package com.lormetor.kostar.ui.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class CommitNoneAdapter : BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_group_detail_member_commit_none) {
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        // A missing image URL is passed on as an empty string.
        GoGlide.loadUrl(holder.getView(R.id.head), item.headImage ?: "")
    }
}
