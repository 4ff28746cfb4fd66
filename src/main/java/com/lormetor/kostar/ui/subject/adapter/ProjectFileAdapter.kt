/*
 * Fills one item_file_layout row per ProjectFileDoList. It picks an icon from the file type, a
 * label from moduleType, and a summary line of uploader, date and size.
 */
package com.lormetor.kostar.ui.subject.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectFileDoList
import com.lormetor.kostar.utils.GoFileSize

class ProjectFileAdapter : BaseQuickAdapter<ProjectFileDoList, BaseViewHolder>(R.layout.item_file_layout) {

    override fun convert(holder: BaseViewHolder, item: ProjectFileDoList) {

        // Matching is exact and case-sensitive, so "pdf" gets icon_pdf but "PDF", a null type or
        // an unlisted type such as "rar" falls to icon_unknow. Office and WPS variants share one
        // icon per family: excel, word or ppt.
        holder.setImageResource(R.id.icon_type, when (item.type) {
            "zip" -> R.mipmap.icon_zip
            "txt" -> R.mipmap.icon_txt
            "pdf" -> R.mipmap.icon_pdf

            "et" -> R.mipmap.icon_excel
            "ett" -> R.mipmap.icon_excel
            "xls" -> R.mipmap.icon_excel
            "xlt" -> R.mipmap.icon_excel
            "xlsm" -> R.mipmap.icon_excel
            "xlsx" -> R.mipmap.icon_excel
            "xltm" -> R.mipmap.icon_excel
            "xltx" -> R.mipmap.icon_excel

            "doc" -> R.mipmap.icon_word
            "dot" -> R.mipmap.icon_word
            "wps" -> R.mipmap.icon_word
            "wpt" -> R.mipmap.icon_word
            "docm" -> R.mipmap.icon_word
            "docx" -> R.mipmap.icon_word
            "dotm" -> R.mipmap.icon_word
            "dotx" -> R.mipmap.icon_word

            "dps" -> R.mipmap.icon_ppt
            "dpt" -> R.mipmap.icon_ppt
            "pot" -> R.mipmap.icon_ppt
            "pps" -> R.mipmap.icon_ppt
            "ppt" -> R.mipmap.icon_ppt
            "potm" -> R.mipmap.icon_ppt
            "potx" -> R.mipmap.icon_ppt
            "ppsm" -> R.mipmap.icon_ppt
            "ppsx" -> R.mipmap.icon_ppt
            "pptm" -> R.mipmap.icon_ppt
            "pptx" -> R.mipmap.icon_ppt

            "gif" -> R.mipmap.icon_image
            "jpg" -> R.mipmap.icon_image
            "jpeg" -> R.mipmap.icon_image
            "png" -> R.mipmap.icon_image

            "mp4" -> R.mipmap.icon_video
            "mp3" -> R.mipmap.icon_mp3
            else -> R.mipmap.icon_unknow
        })

        // Codes 22 to 26 map in order to application form, task statement, approval document,
        // mid-year report and year-end report. Any other code, such as 0 or 27, shows "其他"
        // (other).
        holder.setText(R.id.tv_type, when (item.moduleType) {
            22 -> {
                "申报书"
            }
            23 -> {
                "任务书"
            }
            24 -> {
                "批文"
            }
            25 -> {
                "年中报告"
            }
            26 -> {
                "年终报告"
            }
            else -> {
                "其他"
            }
        })

        // createTime is in milliseconds and formatted as yyyy.MM.dd, the size goes through
        // GoFileSize.byte2Larger, and the parts are joined with " | ". A null createUserName would
        // print as the text null.
        holder.setText(R.id.all_nv, "${item.createUserName} | ${TimeUtils.millis2String(item.createTime, "yyyy.MM.dd")} | ${GoFileSize.byte2Larger(item.size)}")
    }
}
