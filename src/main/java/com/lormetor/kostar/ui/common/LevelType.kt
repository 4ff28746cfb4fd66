package com.lormetor.kostar.ui.common

/**
 * 课题类型
 */
object LevelType {
    /** 国家重大任务 */
    const val ONE = "1"
    /** 国家级任务 */
    const val TWO = "2"
    /** 省、市和其他任务 */
    const val THREE = "3"
    /**  企业和高校委托 */
    const val FOUR = "4"
}
