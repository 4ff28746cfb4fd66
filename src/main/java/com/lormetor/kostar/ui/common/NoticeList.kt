/*
 * Mutable record for one notification with sender, content and read state; code, moduleType,
 * isRead and jump are non-null, the rest nullable with empty defaults.
 */
package com.lormetor.kostar.ui.common

/**
 * 消息通知
 */
open class NoticeList {
    var code: String = ""
    var moduleType: Int = 0
    var moduleCode: String? = ""
    var groupCode: String? = ""
    var operatorName: String? = ""
    var operatorImage: String? = ""
    var operatorCode: String? = ""
    var title: String? = ""
    var content: String? = ""
    var noticeUser: String? = ""
    var createTime: Long? = 0L
    /**是否已读取 3-已替换	1-未读	0-已读*/
    var isRead: Int = 0
    /**是否需要跳转 0-否	1-是*/
    var jump: Int = 0
    /** 跳转的小程序地址*/
    var minAppUrl: String? = ""
}
