/*
 * One page of team notices together with the unread notice count.
 */
package com.lormetor.kostar.ui.common

/**
 * 团队通知分页
 */
open class NoticeModel {
    /**未读数量*/
    var allRead: Int = 0
    var list: List<NoticeList>? = arrayListOf()
}
