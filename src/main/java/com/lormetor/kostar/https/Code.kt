package com.lormetor.kostar.https

/**
 * These match the integer "code" field of responses. Only Success keeps its "result".
 */
interface Code {
    companion object {
        const val Fail = 0 //失败
        const val Success = 1 //成功
        const val NoPermission = 2 //无权限
        const val NoToken = 3 //未登录
        const val NoRgs = 4 //不可重复注册
        const val NoCreate = 5 //不可重复创建
        const val Graduated = 8 //毕业了
        const val NoUser = 9 //不存在此用户
        const val NoTeam = 10 //无所属团队
    }
}
