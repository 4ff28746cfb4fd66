package com.lormetor.kostar.ui.common

/**
 * 组会分页; the four counts feed TotalGroup.
 */
open class GroupMeetModel {
    /**待安排*/
    var begin: Int = 0
    /**已安排*/
    var doing: Int = 0
    /**已完成*/
    var end: Int = 0
    /**全部*/
    var all: Int = 0
    var list: List<GroupMeetList>? = arrayListOf()
}
