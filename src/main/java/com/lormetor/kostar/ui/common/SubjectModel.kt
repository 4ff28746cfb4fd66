package com.lormetor.kostar.ui.common

/**
 * 课题分页; the counts feed TotalSubject.
 */
open class SubjectModel {
    var all: Int = 0
    /**在研*/
    var doing: Int = 0
    /**已结项*/
    var end: Int = 0
    var list: List<SubList>? = arrayListOf()
}
