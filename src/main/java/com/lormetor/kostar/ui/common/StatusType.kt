/*
 * Holds two compile-time integer constants, ONE = 1 and TWO = 2.
 */
package com.lormetor.kostar.ui.common

object StatusType {
    const val ONE = 1
    const val TWO = 2
}
