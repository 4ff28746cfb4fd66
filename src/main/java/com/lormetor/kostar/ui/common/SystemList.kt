package com.lormetor.kostar.ui.common

/**
 * An unset clientType reads as 0, the same value as iOS.
 */
open class SystemList {

    /**
     * 唯一code
     */
    var code: String = ""

    /**
     * 标题
     */
    var title: String = ""

    /**
     * 创建时间
     */
    var createTime: Long = 0L

    /**
     * 设备类型 0iOS 1安卓 2Windows
     */
    var clientType: Int = 0

    /**
     * 内容
     */
    var content: String = ""
}
