/*
 * Binds each UserSimpleVoList to a row that shows only its avatar. A null headImage is passed to
 * GoGlide as an empty string.
 */
package com.lormetor.kostar.ui.research.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class RsCompanyAdapter : BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_rs_about_dw_layout){
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        GoGlide.loadUrl(holder.getView<ImageView>(R.id.ivHead), item.headImage ?: "")
    }
}
