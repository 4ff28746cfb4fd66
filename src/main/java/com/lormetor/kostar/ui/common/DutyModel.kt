/*
 * One page of the user's tasks plus the total task count.
 */
package com.lormetor.kostar.ui.common

/**
 * 我的任务分页
 */
open class DutyModel {
    /**总数*/
    var total: Int = 0
    var list: List<DutyList>? = arrayListOf()
}
