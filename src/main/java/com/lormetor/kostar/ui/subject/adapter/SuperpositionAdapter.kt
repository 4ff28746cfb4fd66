/*
 * Binds each UserSimpleVoList to an item_pile_child_head row by loading the user's headImage URL
 * into the head view with GoGlide, the only field this row uses.
 */
package com.lormetor.kostar.ui.subject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class SuperpositionAdapter : BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_pile_child_head) {

    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {

        // A null headImage loads no picture.
        GoGlide.loadUrl(holder.getView(R.id.head), item.headImage ?: "")
    }
}
