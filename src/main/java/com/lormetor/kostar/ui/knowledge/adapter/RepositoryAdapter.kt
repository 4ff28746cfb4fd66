/*
 * Binds each RepositoryList to a row. It shows the top view only on the first row, loads imageUrl
 * into the image, and fills the title, description and creator line. When comment is null or
 * empty, the description falls back to text chosen by libType: 1, 2 or any other value.
 */
package com.lormetor.kostar.ui.knowledge.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.RepositoryList
import com.lormetor.kostar.utils.glide.GoGlide

class RepositoryAdapter : BaseQuickAdapter<RepositoryList, BaseViewHolder>(R.layout.item_repository_layout){
    override fun convert(holder: BaseViewHolder, item: RepositoryList) {
        // 第一个
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.top, false)
        }else {
            holder.setGone(R.id.top, true)
        }
        GoGlide.loadUrl(holder.getView<ImageView>(R.id.iv), item.imageUrl)
        holder.setText(R.id.title_tv, item.name)
        if (item.comment.isNullOrEmpty()) {
            if (item.libType == 1) {
                holder.setText(R.id.content, "承载团队知识的容器")
            }else if (item.libType == 2) {
                holder.setText(R.id.content, "课题沉淀从这里开始")
            }else {
                holder.setText(R.id.content, "暂无知识库描述")
            }
        }else{
            holder.setText(R.id.content, item.comment)
        }
        // updateTime in milliseconds is shown as a date only, after the updater name.
        holder.setText(R.id.creator, item.updateUser + "  |  更新于" + TimeUtils.millis2String(item.updateTime!!, "yyyy-MM-dd"))
    }
}
