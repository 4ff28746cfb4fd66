package com.lormetor.kostar.ui.common

/**
 * 未读消息标识
 */
 object IsCommunication {
    /**已经读取*/
    const val NO = 0
    /**未读*/
    const val YES = 1
}
