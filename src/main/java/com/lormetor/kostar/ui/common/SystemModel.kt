/*
 * One page of system announcements, starting with an empty list.
 */
package com.lormetor.kostar.ui.common

/**
 * 系统公告分页
 */
open class SystemModel {
    var list: List<SystemList>? = arrayListOf()
}
