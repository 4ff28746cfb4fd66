/*
 * Fills each team notice row with an avatar, a read marker, the operator name, the title, the
 * creation time and the content.
 */
package com.lormetor.kostar.ui.me.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.NoticeList
import com.lormetor.kostar.utils.glide.GoGlide

class TeamNoticeAdapter :
        BaseQuickAdapter<NoticeList, BaseViewHolder>(R.layout.item_team_notice) {

    override fun convert(holder: BaseViewHolder, item: NoticeList) {
        // A null or empty image URL falls back to the app logo. Each branch sets the avatar, so a
        // reused row does not keep an earlier one.
        if(TextUtils.isEmpty(item.operatorImage)){
            holder.setImageResource(R.id.ivHead, R.mipmap.app_logo)
        }else{
            GoGlide.loadUrl(holder.getView<ImageView>(R.id.ivHead),item.operatorImage!!)
        }
        // The read view is visible exactly when isRead == 1; any other value hides it.
        holder.setVisible(R.id.read, if (item.isRead == 1) true else false)
        holder.setText(R.id.tvName, item.operatorName)
        holder.setText(R.id.tvChange, item.title)
        holder.setText(R.id.tvTime, TimeUtils.millis2String(item.createTime!!, "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.tvContent, item.content)
    }


}
