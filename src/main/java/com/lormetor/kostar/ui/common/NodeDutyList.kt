/*
 * One activity entry on a task node: sender, time, HTML message and attached files.
 */
package com.lormetor.kostar.ui.common

/**
 * 节点动态
 */
open class NodeDutyList {
    var fromUser: UserSimpleVoList? = null
    var createTime: Long = 0L
    /**HTML*/
    var message: String? = ""
    var files: List<ProjectFileDoList>? = arrayListOf()
}
