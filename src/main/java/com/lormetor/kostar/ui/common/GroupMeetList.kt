package com.lormetor.kostar.ui.common

/**
 * 组会 (list row and detail)
 */
open class GroupMeetList {
    /**唯一code*/
    var code: String? = ""
    /**期数*/
    var num: String? = ""
    var name: String? = ""
    var startTime: String? = ""
    var endTime: String? = ""
    /**地点*/
    var address: String? = ""
    /**例会code*/
    var regularCode: String? = ""
    /**0未签到*/
    var isSign: Int = 0
    /**议程*/
    var agenda: String? = ""
    /**1待安排 5已完成*/
    var status: Int = 0
    /**汇报人*/
    var reportUserList: List<UserSimpleVoList>? = arrayListOf()
    /**参会人*/
    var joinUserList: List<UserSimpleVoList>? = arrayListOf()
}
