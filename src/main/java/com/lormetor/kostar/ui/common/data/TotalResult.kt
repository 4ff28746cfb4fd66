/*
 * Holds paper, property and prize counts, each zero by default.
 */
package com.lormetor.kostar.ui.common.data

data class TotalResult(
        var paper: Int = 0,
        var property: Int = 0,
        var prize: Int = 0
)
