/*
 * Pairs a team list with a user record, both non-null by default.
 */
package com.lormetor.kostar.ui.common

open class TeamModel {

    //团队列表
    var groupInfo: List<TeamListModel>? = arrayListOf()
    //用户信息
    var userInfo : UserModel? = UserModel()
}
