/*
 * A mutable row of the team management listing for one member or unit, with contact details, work
 * counts, team memberships and classification codes. Each field starts with a non-null default,
 * though most are nullable and may later be set to null.
 */
package com.lormetor.kostar.ui.common

/**
 * 团队管理list
 */
open class TeamManagerList {

    /**
     * 名称
     */
    var name: String? = ""

    /**
     * The only non-nullable String in this class, so it never holds null.
     */
    var code: String = ""

    /**
     * 英文名称
     */
    var enName: String? = ""

    /**
     * This and the count fields down to endProperty are nullable Int starting at 0, so readers
     * must allow for null.
     */
    var doingProject: Int? = 0

    var endProject: Int? = 0

    var doingPaper: Int? = 0

    var endPaper: Int? = 0

    var doingProperty: Int? = 0

    var endProperty: Int? = 0

    var phone: String? = ""

    var email: String? = ""

    /**
     * 角色名称
     */
    var roleName: String? = ""

    /**
     * groupCode
     */
    var groupCode: String? = ""

    var outGroupList: List<OutList>? = arrayListOf()

    var outerUserList: List<OutList>? = arrayListOf()

    /**
     * 作业类型名称
     */
    var jobName: String? = ""

    /**
     * 性别
     */
    var sex: String? = ""

    /**
     * 联系电话
     */
    var phoneNumber: String? = ""

    /**
     * 头像
     */
    var headImage: String? = ""

    /**
     * 加入时间
     */
    var yearStr: String? = ""

    /**
     * 导师,研究生额外信息
     */
    var mentor: String? = ""

    /**
     * 编号
     */
    var number: String? = ""

    /**
     * 学校,研究生额外信息
     */
    var schoolName: String? = ""

    /**
     * 一个人所属团队list
     */
    var teamList: List<SubTeamList>? = arrayListOf()

    /**
     * 作业类型
     */
    var jobType: Int = 0

    /**
     * 1校内，2校外
     */
    var userType: Int = 0

    var roleType: Int = 0

    /**
     * 1在读 2离校
     */
    var studentType: Int = 0
}
