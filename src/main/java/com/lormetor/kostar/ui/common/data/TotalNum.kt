/*
 * Pairs an index, zero by default, with a total that may be null.
 */
package com.lormetor.kostar.ui.common.data

data class TotalNum(
        var index: Int = 0,
        var total: Int?,
)
