package com.lormetor.kostar.ui.common.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.LunWenList
import com.lormetor.kostar.ui.common.SubAboutList

/**
 * Fills the rows of item_title_info_layout and item_title_sub_info_layout: the title, then the
 * non-empty parts joined with "  |  ".
 */
fun BaseViewHolder.setTitleInfo(title: String?, vararg info: String?) {
    setText(R.id.tvTitle, title)
    setText(R.id.tvInfo, info.filterNot { it.isNullOrEmpty() }.joinToString("  |  "))
}

/** A paper: pmType 0 is a meeting paper (source), any other value a journal paper (periodicalName). */
fun BaseViewHolder.setPaper(item: LunWenList) =
    setTitleInfo(item.title, if (item.pmType == 0) item.source else item.periodicalName, item.year)

/** A task: taskType 1 is a paper (journal name), any other value intellectual property (patent type). */
fun BaseViewHolder.setTask(item: SubAboutList) =
    setTitleInfo(item.taskName, if (item.taskType == 1) item.periodicalName else item.patentType,
        item.activeNodeName, TimeUtils.millis2String(item.createTime, "yyyy-MM-dd"))

/** A subject: status 1 is 在研, any other value 已结项 (as on the subject detail), then its dates. */
fun BaseViewHolder.setSubject(name: String?, status: Int, startTime: Long, endTime: Long) =
    setTitleInfo(name, if (status == 1) "在研" else "已结项",
        TimeUtils.millis2String(startTime, "yyyy.MM.dd") + "-" + TimeUtils.millis2String(endTime, "yyyy.MM.dd"))
