/*
 * Login or register reply; LoginActivity stores token and userCode in GoKV.
 */
package com.lormetor.kostar.ui.common

/**
 * 登录/注册结果
 */
open class LoginModel {
    var token: String? = ""
    var userCode: String? = ""
}
