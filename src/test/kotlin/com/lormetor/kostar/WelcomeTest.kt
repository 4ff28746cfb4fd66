/*
 * Checks where WelActivity routes as kept state fills in: the guide screen first, log-in once the
 * guide is marked seen, team choice once a token exists, and the home screen after full sign-in.
 */
package com.lormetor.kostar

import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.utils.GoKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class WelcomeTest : AppTest() {
    @Test
    fun routesByWhatTheAppKeeps() {
        next<GuideActivity>(launch<WelActivity>())
        GoKV.putBoolean("guide", false)
        next<LoginActivity>(launch<WelActivity>())
        GoKV.putString("token", "t")
        next<ChooseTeamActivity>(launch<WelActivity>())
        Env.signIn(server)
        val main = next<MainActivity>(launch<WelActivity>())
        await("home") { main.texts().contains("智能材料研究团队") }
        assertTrue(main.texts().contains("组会"))
    }
}
