/*
 * Binds each ProjectFileDoList to a row with a file-type icon, the file name and a readable size.
 * The icon comes from an exact match of type against extension groups: spreadsheet, word
 * processor, presentation, mp3, four image formats, mp4, pdf, txt and zip. Any other value gets
 * icon_unknow. Size formatting is left entirely to GoFileSize.byte2Larger.
 */
package com.lormetor.kostar.ui.research.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectFileDoList
import com.lormetor.kostar.utils.GoFileSize

class NodeChildDutyFileAdapter: BaseQuickAdapter<ProjectFileDoList, BaseViewHolder>(R.layout.item_rs_about_child_child_file) {
    override fun convert(holder: BaseViewHolder, item: ProjectFileDoList) {
        // Matching is case-sensitive and expects no leading dot. For example, "pptm" maps to
        // icon_ppt, while "PPTM" or ".pptm" falls through to else.
        var resId= when (item.type) {
            "et" -> {R.mipmap.icon_excel}
            "ett" -> {R.mipmap.icon_excel}
            "xls" -> {R.mipmap.icon_excel}
            "xlt" -> {R.mipmap.icon_excel}
            "xlsm" -> {R.mipmap.icon_excel}
            "xlsx" -> {R.mipmap.icon_excel}
            "xltm" -> {R.mipmap.icon_excel}
            "xltx" -> {R.mipmap.icon_excel}
            "doc" -> {R.mipmap.icon_word}
            "dot" -> {R.mipmap.icon_word}
            "wps" -> {R.mipmap.icon_word}
            "wpt" -> {R.mipmap.icon_word}
            "docm" -> {R.mipmap.icon_word}
            "docx" -> {R.mipmap.icon_word}
            "dotm" -> {R.mipmap.icon_word}
            "dotx" -> {R.mipmap.icon_word}
            "dps" -> {R.mipmap.icon_ppt}
            "dpt" -> {R.mipmap.icon_ppt}
            "pps" -> {R.mipmap.icon_ppt}
            "ppsm" -> {R.mipmap.icon_ppt}
            "ppsx" -> {R.mipmap.icon_ppt}
            "ppt" -> {R.mipmap.icon_ppt}
            "pptm" -> {R.mipmap.icon_ppt}
            "pptx" -> {R.mipmap.icon_ppt}
            "pot" -> {R.mipmap.icon_ppt}
            "potm" -> {R.mipmap.icon_ppt}
            "potx" -> {R.mipmap.icon_ppt}
            "mp3" -> {R.mipmap.icon_mp3}
            "jpg" -> {R.mipmap.icon_image}
            "png" -> {R.mipmap.icon_image}
            "gif" -> {R.mipmap.icon_image}
            "jpeg" -> {R.mipmap.icon_image}
            "mp4" -> {R.mipmap.icon_video}
            "pdf" -> {R.mipmap.icon_pdf}
            "txt" -> {R.mipmap.icon_txt}
            "zip" -> {R.mipmap.icon_zip}
            else -> {
                // This fallback covers a null type, an unlisted extension or a different letter
                // case.
                R.mipmap.icon_unknow
            }
        }
        holder.setImageResource(R.id.ivFile,resId)
        holder.setText(R.id.tvName,item.name)
        // item.size is passed through unchanged, so the unit and rounding depend only on
        // GoFileSize.
        holder.setText(R.id.size,GoFileSize.byte2Larger(item.size))
    }
}
