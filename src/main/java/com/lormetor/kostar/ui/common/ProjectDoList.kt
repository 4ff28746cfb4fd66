/*
 * A linked project, shown to the user by its number and name.
 */
package com.lormetor.kostar.ui.common

/**
 * 关联课题
 */
open class ProjectDoList {
    /**课题编号*/
    var projectNum: String? = ""
    var name: String? = ""
}
