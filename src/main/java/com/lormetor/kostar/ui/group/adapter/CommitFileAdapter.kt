/*
 * Renders a file row with an icon picked from the file type, the file name, and the size made
 * readable by GoFileSize.byte2Larger.
 */
package com.lormetor.kostar.ui.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectFileDoList
import com.lormetor.kostar.utils.GoFileSize

class CommitFileAdapter :
    BaseQuickAdapter<ProjectFileDoList, BaseViewHolder>(R.layout.item_group_detail_child_file) {
    override fun convert(holder: BaseViewHolder, item: ProjectFileDoList) {
        // Matching is exact string equality, so only lowercase extensions without a dot hit a
        // branch: "wps" gets the Word icon, while "PDF" or ".pdf" fall through to the unknown
        // icon.
        val fileIcon = when (item.type) {
            "et", "ett", "xls", "xlt", "xlsm", "xlsx", "xltm", "xltx" -> R.mipmap.icon_excel
            "doc", "dot", "wps", "wpt", "docm", "docx", "dotm", "dotx" -> R.mipmap.icon_word
            "dps", "dpt", "pot", "pps", "ppt", "potm", "potx", "ppsm", "ppsx", "pptm", "pptx" -> R.mipmap.icon_ppt
            "pdf" -> R.mipmap.icon_pdf
            "jpg", "png", "gif", "jpeg" -> R.mipmap.icon_image
            "txt" -> R.mipmap.icon_txt
            "zip" -> R.mipmap.icon_zip
            "mp3" -> R.mipmap.icon_mp3
            "mp4" -> R.mipmap.icon_video
            else -> R.mipmap.icon_unknow
        }
        holder.setImageResource(R.id.ivFile, fileIcon)
        holder.setText(R.id.name, item.name)
            .setText(R.id.size, GoFileSize.byte2Larger(item.size))

    }

}
