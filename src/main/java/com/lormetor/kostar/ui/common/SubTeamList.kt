/*
 * A group a project belongs to, carrying only its name.
 */
package com.lormetor.kostar.ui.common

/**
 * 所属小组
 */
open class SubTeamList {
    var name: String? = ""
}
