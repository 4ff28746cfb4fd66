/*
 * Binds each member to the about-member row by loading the member's head image URL into the row's
 * iv image view through GoGlide; no text or other field is shown.
 */
package com.lormetor.kostar.ui.result.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class AboutMemberAdapter: BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_about_member) {
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        // A null headImage loads no picture.
        GoGlide.loadUrl(holder.getView(R.id.iv), item.headImage ?: "")
    }
}
