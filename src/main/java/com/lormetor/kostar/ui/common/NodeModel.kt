package com.lormetor.kostar.ui.common

/**
 * 任务节点
 */
open class NodeModel {
    /**节点名称*/
    var nodeName: String? = ""
    /**1已完成*/
    var isDone: Int = 0
    /**截止时间*/
    var deadline: Long? = null
    /**指派人, null when unassigned*/
    var assignedUser: UserSimpleVoList? = null
    /**节点动态*/
    var talkList: List<NodeDutyList>? = arrayListOf()
}
