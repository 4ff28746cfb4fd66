/*
 * A partner organization record that carries only its display name.
 */
package com.lormetor.kostar.ui.common

/**
 * 合作单位
 */
open class OutList {
    var name: String? = ""
}
