/*
 * Shows each ProjectPlanVoList as a numbered stage with its time and content.
 */
package com.lormetor.kostar.ui.subject.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.ProjectPlanVoList

class ProjectPlanAdapter : BaseQuickAdapter<ProjectPlanVoList, BaseViewHolder>(R.layout.item_jieduan_layout) {

    override fun convert(holder: BaseViewHolder, item: ProjectPlanVoList) {

        holder.setText(R.id.jie, "第${holder.layoutPosition + 1}阶段\u3000${item.time}")
        holder.setText(R.id.content, item.content)
    }
}
