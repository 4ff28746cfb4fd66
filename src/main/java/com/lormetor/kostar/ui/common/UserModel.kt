package com.lormetor.kostar.ui.common

/**
 * TeamModel.userInfo is the profile that GoKV "userInfo" holds and MeFragment reads as UserInfo.
 */
typealias UserModel = UserInfo
