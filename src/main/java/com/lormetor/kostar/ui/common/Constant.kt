/*
 * Named string keys for the guide, user info, token, user code, team name and code, and dictionary
 * JSON.
 */
package com.lormetor.kostar.ui.common

object Constant {

    const val GUIDE = "guide"

    const val USER_INFO: String = "userInfo"

    const val TOKEN = "token"

    const val USER_CODE = "code"

    const val TEAM_NAME = "groupName"

    const val TEAM_CODE = "groupCode"

    const val DIC_JSON = "dictionary"
}
