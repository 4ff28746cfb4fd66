package com.lormetor.kostar.ui.common

/**
 * An unset sourceType reads as 0, the same as the invite source.
 */
open class UrlList {
    /**
     * 来源0邀请接口 1认领接口 2发起协作
     */
    var sourceType: Int = 0
    /**
     * 链接
     */
    var link: String? = ""
}
