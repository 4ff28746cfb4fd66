package com.lormetor.kostar.ui.common

/**
 * 团队公告
 */
open class AnnouncementList {
    /**标题*/
    var title: String? = ""
}
