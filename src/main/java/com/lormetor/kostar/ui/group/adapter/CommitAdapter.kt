/*
 * Binds one member row: avatar, name, the member's optional submitted text, and a nested list of
 * that member's files drawn by CommitFileAdapter.
 */
package com.lormetor.kostar.ui.group.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.utils.glide.GoGlide

class CommitAdapter :
    BaseQuickAdapter<UserSimpleVoList, BaseViewHolder>(R.layout.item_group_detail_member_commit) {
    override fun convert(holder: BaseViewHolder, item: UserSimpleVoList) {
        GoGlide.loadUrl(holder.getView(R.id.head), item.headImage ?: "")
        holder.setText(R.id.name, item.name)
        // Hidden when there is no record or its text is null or empty.
        if (item.meetingUserFileVO?.content.isNullOrEmpty()) {
            holder.setGone(R.id.content, true)
        } else
            holder.setText(R.id.content, item.meetingUserFileVO?.content)
                .setGone(R.id.content, false)

        // A new nested adapter on every bind keeps a recycled row from showing another member's
        // files.
        val adapter = CommitFileAdapter()
        holder.getView<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setList(item.meetingUserFileVO?.fileList)
    }

}
