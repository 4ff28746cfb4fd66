package com.lormetor.kostar.ui.common

/**
 * 院校; toString() is the text the wheel picker shows.
 */
open class SchoolModel {
    var id: Int = 0
    var school: String? = ""
    var schoolEn: String? = ""

    override fun toString(): String = school ?: ""
}
