/*
 * Holds one page of team announcements, starting with an empty list.
 */
package com.lormetor.kostar.ui.common

/**
 * 团队公告分页
 */
open class AnnouncementModel {
    var list: List<AnnouncementList>? = arrayListOf()
}
