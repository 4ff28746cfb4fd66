/*
 * Carries four counts, begin, doing, end and all, posted as group_total.
 */
package com.lormetor.kostar.ui.common.data

data class TotalGroup(
    var begin: Int,
    var doing: Int,
    var end: Int,
    var all: Int,
)
