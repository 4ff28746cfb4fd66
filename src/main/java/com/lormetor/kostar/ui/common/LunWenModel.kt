package com.lormetor.kostar.ui.common

/**
 * 成果分页; the three counts feed TotalResult.
 */
open class LunWenModel {
    /**论文数量*/
    var paper: Int = 0
    /**知识产权数量*/
    var property: Int = 0
    /**获奖数量*/
    var prize: Int = 0
    var list: List<LunWenList>? = arrayListOf()
}
