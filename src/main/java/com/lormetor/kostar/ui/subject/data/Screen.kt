package com.lormetor.kostar.ui.subject.data

/**
 * teamInt uses the same account type codes the team list fragments send as userType.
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
