/*
 * Fills each project row's gk_txt text with its project number and name joined by " | ", such as
 * "P01 | Survey" for number "P01" and name "Survey".
 */
package com.lormetor.kostar.ui.result.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectDoList

class GKSubAdapter: BaseQuickAdapter<ProjectDoList, BaseViewHolder>(R.layout.item_gk_sub_layout) {
    override fun convert(holder: BaseViewHolder, item: ProjectDoList) {
        holder.setText(R.id.gk_txt, item.projectNum+" | "+item.name)
    }
}
