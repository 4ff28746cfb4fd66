package com.lormetor.kostar.ui.common

/**
 * 中英文类型
 */
object  PmType{
    /**中文*/
    const val ZERO = 0
    /**英文*/
    const val ONE = 1

}
