/*
 * Picks the first screen from stored values, in this order: the guide until its flag is false,
 * then main when userInfo is non-empty, then team choice when only a token exists, and otherwise
 * login.
 */
package com.lormetor.kostar

import android.content.Intent
import android.os.Bundle
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.utils.GoKV

class WelActivity : BaseActivity() {

    override fun onBusiness(savedInstanceState: Bundle?) {
        //是否引导页
        when {
            // The default is true, so a first launch with nothing stored goes to the guide.
            GoKV.getBoolean("guide", true) -> {
                // 引导页
                startActivity(Intent(this, GuideActivity::class.java))

            }
            // userInfo is checked before token, so a stored userInfo wins even when a token is
            // also present.
            GoKV.getString("userInfo").isNotEmpty() -> {
                // 主页
                startActivity(Intent(this, MainActivity::class.java))
            }
            GoKV.getString("token").isNotEmpty() -> {
                // 选择队伍页
                startActivity(Intent(this, ChooseTeamActivity::class.java))
            }else -> {
                // 登录页
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wel
    }



}
