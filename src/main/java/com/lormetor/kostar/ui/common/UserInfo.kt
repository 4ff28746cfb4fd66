package com.lormetor.kostar.ui.common

/**
 * Final, unlike its open neighbours; every field here is non-null.
 */
class UserInfo {
    //用户姓名
    var name: String = ""
    //用户性别
    var sex: Int = 0
    //用户图像
    var headImg: String = ""
    //用户电话
    var phone: String = ""
    //用户角色
    var roleName: String = ""
    //用户职务
    var jobName: String = ""
}
