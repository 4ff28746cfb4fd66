/*
 * A team in the user's list, with the user's role in it.
 */
package com.lormetor.kostar.ui.common

/**
 * 我的团队
 */
open class TeamListModel {
    var groupCode: String? = ""
    var groupName: String? = ""
    /**8 申请审核中*/
    var roleId: Int = 0
    var roleName: String? = ""
}
