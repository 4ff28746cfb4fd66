/*
 * Holds paperAll and propertyAll counts, both starting at zero.
 */
package com.lormetor.kostar.ui.common.data

data class TotalRs(
        var paperAll: Int = 0,
        var propertyAll: Int = 0
)
