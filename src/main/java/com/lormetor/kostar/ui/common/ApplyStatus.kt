package com.lormetor.kostar.ui.common

/**
 * Statuses are strings, not ints, and "2" is not among them.
 */
object ApplyStatus {

    const val ZZSH = "0" //正在申核
    const val YZTDN = "1" //通过
    const val WSQ = "-1" //未申请
    const val YJJ = "3" //拒绝
}
