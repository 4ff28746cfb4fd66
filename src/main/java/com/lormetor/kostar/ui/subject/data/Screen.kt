package com.lormetor.kostar.ui.subject.data

/**
 * teamInt is the position of the chosen tag in ScreenActivity's group list (0 for all groups),
 * not an account type.
 */
class Screen {
    /**
     * 账号类型
     * 1：员工
     * 3：合作单位
     * 20：毕业生用户
     */
    var teamInt = 0

    /**
     * 团队编号
     */
    var teamCode: String? = null

    /**
     * 加入类型
     */
    var join = 0
}
