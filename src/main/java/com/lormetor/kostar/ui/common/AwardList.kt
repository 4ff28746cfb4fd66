/*
 * Holds one award record: two level numbers, prize text fields, a group code, and lists of files
 * and users, all defaulting to zero, empty or empty lists.
 */
package com.lormetor.kostar.ui.common

open class AwardList {
    var lvFirst: Int = 0
    var lvSecond: Int = 0
    var code: String? = ""
    var name: String? = ""
    var projectName: String? = ""
    var certificateNum: String? = ""
    var prizeGroup: String? = ""
    var prizeDate: String? = ""
    var groupCode: String? = ""
    var prizeFileDoList: List<ProjectFileDoList>? = ArrayList()
    var userSimpleVOList: List<UserSimpleVoList>? = ArrayList()
}
