package com.lormetor.kostar.ui.common

/**
 * 课题列表
 */
open class SubList {
    /**唯一code*/
    var code: String? = ""
    /**课题名称*/
    var name: String? = ""
    /**1 在研，其它 已结项*/
    var status: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
}
