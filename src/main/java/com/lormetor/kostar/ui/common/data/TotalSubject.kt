/*
 * Holds all, doing and end counts, each defaulting to zero.
 */
package com.lormetor.kostar.ui.common.data

data class TotalSubject(
        var all: Int = 0,
        var doing: Int = 0,
        var end: Int = 0
)
