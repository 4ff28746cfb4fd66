/*
 * Binds each member to a row with an avatar and a rounded role badge. memberType picks the badge
 * label and the text and background colours, and isCommumication equal to 1 adds the "(通)" suffix
 * to any of the four labels. Every badge uses the same 2 pt white border, so the roles differ only
 * in text and background colour. A memberType outside 1 to 4 sets neither the text nor the style.
 */
package com.lormetor.kostar.ui.research.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide
import kotyox.widget.state.XRoundTextViewState

class RsMemberAdapter : BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_rs_about_member_layout){
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        GoGlide.loadUrl(holder.getView<ImageView>(R.id.ivHead), item.headImage ?: "")

        //任务角色（1-一作 2-二作 3-三作 4-参与）
        val state = XRoundTextViewState(holder.getView(R.id.tv))
        // This when has no else branch, so other values leave tvDay exactly as the layout or an
        // earlier bind left it.
        when (item.memberType) {
            1 -> {
                // For example, memberType 1 with isCommumication 1 shows "一作(通)", while
                // isCommumication 0 or any other value shows "一作".
                holder.setText(R.id.tv,if (item.isCommumication==1) "一作(通)" else "一作")
                // The border is 2 pt converted to pixels and then to dp, which is twice the width
                // of the NodeAdapter badges.
                state.setFontEnableColor(R.color.color_a12)
                    .setBg(R.color.color_a22)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(2f).toFloat()))
                    .setColorBorder(R.color.white)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }
            2 -> {
                holder.setText(R.id.tv,if (item.isCommumication==1) "二作(通)" else "二作")
                state.setFontEnableColor(R.color.color_a18)
                    .setBg(R.color.color_a23)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(2f).toFloat()))
                    .setColorBorder(R.color.white)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }
            3 -> {
                holder.setText(R.id.tv,if (item.isCommumication==1) "三作(通)" else "三作")
                state.setFontEnableColor(R.color.color_a1)
                    .setBg(R.color.color_24)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(2f).toFloat()))
                    .setColorBorder(R.color.white)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }
            4 -> {
                holder.setText(R.id.tv,if (item.isCommumication==1) "参与(通)" else "参与")
                state.setFontEnableColor(R.color.color_a5)
                    .setBg(R.color.color_25)
                    .setBorderWidth(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(2f).toFloat()))
                    .setColorBorder(R.color.white)
                    .setIsRadiusAdjustBounds(true)
                    .build()
            }
        }
    }

}
