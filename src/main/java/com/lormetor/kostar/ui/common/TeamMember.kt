/*
 * Integer constants: INSIDE is 1, OUTSIDE is 2, UNIT is 3 and GRADUATE is 20.
 */
package com.lormetor.kostar.ui.common

object TeamMember {
    const val INSIDE = 1
    const val OUTSIDE = 2
    const val UNIT = 3

    const val GRADUATE = 20
}
