/*
 * A group meeting takeaway entry holding only its text content.
 */
package com.lormetor.kostar.ui.common

/**
 * 组会心得
 */
open class MeetingSummary {
    var content: String? = ""
}
