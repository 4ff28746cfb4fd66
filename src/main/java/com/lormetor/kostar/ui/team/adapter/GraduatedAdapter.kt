/*
 * Binds TeamManagerList items to item_graduated_layout rows, filling in the head image, a sex
 * icon, the name, the job name and the role name. The role label tv_qx is then restyled through
 * XRoundTextViewState, with its text, background and border colours chosen by roleType. Only
 * roleType 5, 6 and 7 have a style. All three use the same radius and border width and differ only
 * in their three colours.
 */
package com.lormetor.kostar.ui.team.adapter

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.TeamManagerList
import com.lormetor.kostar.utils.glide.GoGlide
import kotyox.widget.state.XRoundTextViewState

class GraduatedAdapter :
    BaseQuickAdapter<TeamManagerList, BaseViewHolder>(R.layout.item_graduated_layout) {
    override fun convert(holder: BaseViewHolder, item: TeamManagerList) {
        // A null headImage is passed to GoGlide as an empty URL.
        GoGlide.loadUrl(holder.getView(R.id.iv_head), item.headImage ?: "")
        // Only an exact match of sex with this string shows icon_boy; any other value, null
        // included, shows icon_girl.
        if (item.sex == "男") {
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_boy)
        } else {
            holder.setImageResource(R.id.iv_sex, R.mipmap.icon_girl)
        }
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_xw, item.jobName)
        holder.setText(R.id.tv_qx, item.roleName)
        val s = XRoundTextViewState(holder.getView(R.id.tv_qx))
        // Any roleType other than 5, 6 or 7, null included, makes no style call on tv_qx.
        when (item.roleType) {
            5 -> {
                // Radius and border width are 8 pt and 2 pt, turned into pixels by
                // AdaptScreenUtils and then into dp by ConvertUtils, so both follow the adapted
                // screen scale.
                s.setFontEnableColor(R.color.color_a12).setBg(R.color.color_a10)
                    .setColorBorder(R.color.color_a11)
                    .setRadius(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(8f).toFloat()))
                    .setBorderWidth(
                        ConvertUtils.px2dp(
                            AdaptScreenUtils.pt2Px(
                                2f
                            ).toFloat()
                        )
                    ).build()
            }
            6 -> {
                s.setFontEnableColor(R.color.color_a9).setBg(R.color.color_a7)
                    .setColorBorder(R.color.color_a8)
                    .setRadius(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(8f).toFloat()))
                    .setBorderWidth(
                        ConvertUtils.px2dp(
                            AdaptScreenUtils.pt2Px(
                                2f
                            ).toFloat()
                        )
                    ).build()
            }
            7 -> {
                s.setFontEnableColor(R.color.color_a15).setBg(R.color.color_a13)
                    .setColorBorder(R.color.color_a14)
                    .setRadius(ConvertUtils.px2dp(AdaptScreenUtils.pt2Px(8f).toFloat()))
                    .setBorderWidth(
                        ConvertUtils.px2dp(
                            AdaptScreenUtils.pt2Px(
                                2f
                            ).toFloat()
                        )
                    ).build()
            }
        }
    }
}
