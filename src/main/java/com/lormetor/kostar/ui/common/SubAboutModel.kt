package com.lormetor.kostar.ui.common

/**
 * 关联论文/知识产权分页; the counts feed TotalRs.
 */
open class SubAboutModel {
    var paperAll: Int? = 0
    var propertyAll: Int = 0
    var list: List<SubAboutList>? = arrayListOf()
}
