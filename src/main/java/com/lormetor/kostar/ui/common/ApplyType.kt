/*
 * Integer codes identifying application types, numbered one through five.
 */
package com.lormetor.kostar.ui.common

object ApplyType {

    const val TYZG = 1 //团员资格申核
    const val BDHFW = 2
    const val YYBSPX = 3
    const val MFSMFW = 4
    const val QKFK = 5 //欠款返款

}
