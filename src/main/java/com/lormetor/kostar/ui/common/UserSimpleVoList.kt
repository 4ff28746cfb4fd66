/*
 * A mutable record of one user in a list, with profile, role and status flags. The signature image
 * and summary objects default to null.
 */
package com.lormetor.kostar.ui.common

open class UserSimpleVoList {
    /**
    用户代码
     */
    var code: String? = ""

    var userType: Int = 0
    /**
    名字
     */
    var name: String? = ""

    /**
     * 英文名称
     */
    var enName: String? = ""

    /**
     * 头像
     */
    var headImage: String? = ""

    /**
     * 性别0是女1是男
     */
    var sex: Int? = 0

    /**
     * 性别名称
     */
    var sexName: String? = ""

    /**
    那人是不是主持人
     */
    var isLeader: Int? = 0

    /**
     * Unlike most neighbouring flags this is non-nullable, so it reads 0 when unset.
     */
    var isCommumication: Int = 0

    var jobType: Int? = 0

    var studentType: Int? = 0

    var userDelete: Int? = 0
    /**
     * 电话号码
     */
    var phoneNumber: String? = ""

    /**
     * 学校名称
     */
    var schoolName: String? = ""

    /**
     * Also a non-nullable Int that defaults to 0.
     */
    var memberType: Int = 0

    var isSign: Int? = 0

    var isReport: Int? = 0

    /**
     * 用户签名图片
     */
    var meetingUserFileVO: MeetingUserFile? = null

    /**
     * 人员心得
     */
    var summary: MeetingSummary? = null
}
