package com.lormetor.kostar.ui.common

/**
 * 组群过程
 */
object GroupProcess {
    /**未开启*/
    const val ZERO = 0
    /**筹备中*/
    const val ARRANGE = 1
    /**即将开始*/
    const val SOON = 6
    /**完*/
    const val COMPLETE = 5
}
