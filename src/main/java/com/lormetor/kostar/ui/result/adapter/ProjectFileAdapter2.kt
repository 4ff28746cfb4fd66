/*
 * Shows each project file as a row with an icon picked from its type, its name, and a subtitle
 * joining its creation time and size. The type string chooses one of the mipmap icons, and
 * anything unlisted gets icon_unknow.
 */
package com.lormetor.kostar.ui.result.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectFileDoList
import com.lormetor.kostar.utils.GoFileSize

class ProjectFileAdapter2() : BaseQuickAdapter<ProjectFileDoList, BaseViewHolder>(R.layout.item_file2_layout) {
    override fun convert(holder: BaseViewHolder,item: ProjectFileDoList) {
        // Matching on type is exact and case-sensitive, so "PDF" or "Pdf" falls through to
        // icon_unknow, as does any extension not listed.
        val imageResource = when (item.type) {
            "pdf"-> R.mipmap.icon_pdf
            "et","ett","xls","xlt","xlsm","xlsx","xltm","xltx"-> R.mipmap.icon_excel
            "txt"->R.mipmap.icon_txt
            "doc","dot","wps","wpt","docm","docx","dotm","dotx"-> R.mipmap.icon_word
            "dps","dpt","pot","pps","ppt","potm","potx","ppsm","ppsx","pptm","pptx"->R.mipmap.icon_ppt
            "jpg","gif","png","jpeg"-> R.mipmap.icon_image
            "zip"->R.mipmap.icon_zip
            "mp3"->R.mipmap.icon_mp3
            "mp4"->R.mipmap.icon_video
            else->R.mipmap.icon_unknow
        }
        holder.setImageResource(R.id.icon_type,imageResource)
        holder.setText(R.id.tv_type,item.name)
        // createTime is read as milliseconds and printed as year.month.day, and the size comes
        // from GoFileSize.byte2Larger, with " | " between the two.
        holder.setText(R.id.all_nv,TimeUtils.millis2String(item.createTime,"yyyy.MM.dd") + " | "+ GoFileSize.byte2Larger(item.size))
    }
}
