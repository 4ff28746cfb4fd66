/*
 * Materials submitted for a group meeting: text plus attached files.
 */
package com.lormetor.kostar.ui.common

/**
 * 组会提交材料
 */
open class MeetingUserFile {
    var content: String? = ""
    var fileList: List<ProjectFileDoList>? = arrayListOf()
}
