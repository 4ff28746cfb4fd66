package com.lormetor.kostar.ui.common

/**
 * 字典项: value is the code sent to the server, comment the text shown.
 */
open class Dictionary {
    var value: Int = 0
    var comment: String? = ""
}
