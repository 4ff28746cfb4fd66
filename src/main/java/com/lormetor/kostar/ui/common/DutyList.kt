package com.lormetor.kostar.ui.common

/**
 * 我的任务(节点)
 */
open class DutyList {
    /**节点名称*/
    var nodeName: String? = ""
    /**1已完成*/
    var isDone: Int = 0
    /**截止时间, null or 0 when none*/
    var deadline: Long? = null
    /**任务类型名称*/
    var taskType: String? = ""
    /**任务名称*/
    var taskName: String? = ""
}
