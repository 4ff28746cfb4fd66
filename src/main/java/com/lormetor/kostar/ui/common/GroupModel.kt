/*
 * A research group identified by its code, with its display name.
 */
package com.lormetor.kostar.ui.common

/**
 * 科研小组
 */
open class GroupModel {
    var code: String? = ""
    var name: String? = ""
}
