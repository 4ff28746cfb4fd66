/*
 * Covers the team list and the home screen after sign-in. TeamTest logs a user in, opens
 * ChooseTeamActivity and reads its rows through teamRows, which waits until the list shows the
 * expected count. Taps, typed team codes and popups then drive entering, creating and joining
 * teams, checked against GoKV and the stub server's data. MainTest signs u1 into T1 and walks the
 * bottom tabs, switches team, logs out, and follows the me tab's web pages.
 */
package com.lormetor.kostar.entry

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.chaychan.library.BottomBarLayout
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.MainActivity
import com.lormetor.kostar.R
import com.lormetor.kostar.WebActivity
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.widget.ApplyStatusPopup
import com.lormetor.kostar.widget.CreateTeamPopup
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.s

@RunWith(AppRunner::class)
class TeamTest : AppTest() {
    @Test
    fun listShowsTeamsAndEntersOne() {
        val choose = chooseAs("u1")
        val rows = teamRows(choose, 3)
        // u1 is a member of T1 and T2 and has a pending application to T3, so the third row offers
        // only 已申请.
        assertEquals(listOf(
            listOf("智能材料研究团队", "您已是此团队成员", "进入团队"),
            listOf("环境工程实验室", "您已是此团队成员", "进入团队"),
            listOf("生物医学工程团队", "您发送的申请正在审核中...", "已申请")
        ), rows.map { texts(it) })
        // A pending team's row starts nothing, while a member row keeps that team's name, code and
        // the user in GoKV before MainActivity starts.
        rows[2].performClick()
        assertNull(shadowOf(choose).peekNextStartedActivity())
        rows[0].performClick()
        assertEquals(listOf("智能材料研究团队", "T1"), listOf(GoKV.getString("groupName"), GoKV.getString("groupCode")))
        assertTrue(GoKV.getString("userInfo").contains("\"name\":\"张明远\""))
        val main = next<MainActivity>(choose)
        await("home") { "智能材料研究团队" in main.texts() }
    }

    @Test
    fun createTeamOnlyWhoHasNone() {
        val u1 = chooseAs("u1")
        // The list loads before create_tv is tapped; u1 already leads T1, so creation is refused
        // and no popup opens.
        teamRows(u1, 3)
        u1.click(R.id.create_tv)
        await("refusal") { toast() == "不可重复创建" }
        assertNull(u1.popup<CreateTeamPopup>())
        // u2 is in two teams and leads none, so the popup opens; the name typed with spaces must
        // show trimmed as the new third row.
        val u2 = chooseAs("u2")
        teamRows(u2, 2)
        u2.click(R.id.create_tv)
        await("popup") { u2.popup<CreateTeamPopup>() != null }
        u2.popup<CreateTeamPopup>()!!.edit(R.id.edit, " 新材料团队 ").click(R.id.confirm)
        assertNull(u2.popup<CreateTeamPopup>())
        assertEquals(listOf("新材料团队", "您已是此团队成员", "进入团队"), texts(teamRows(u2, 3)[2]))
        assertEquals("u2", server.data.units.last().s("creator"))
    }

    @Test
    fun applyByTeamCode() {
        val u2 = chooseAs("u2")
        teamRows(u2, 2)
        // Applying with code T3 stores a pending application, status 0, and turns T3's row into a
        // pending row.
        u2.edit(R.id.code_et, "T3").click(R.id.apply_tv)
        await("popup") { u2.popup<ApplyStatusPopup>() != null }
        assertEquals(listOf("申请审核中", "您的加入申请已提交，请耐心等待管理员审核", "我知道了"), texts(u2.popup<ApplyStatusPopup>()!!))
        assertEquals(listOf("生物医学工程团队", "您发送的申请正在审核中...", "已申请"), texts(teamRows(u2, 3)[2]))
        assertTrue(server.data.apps.any { it.s("user") == "u2" && it.s("unit") == "T3" && it.s("status") == "0" })
        // Already a member: the popup's button enters the team.
        val u1 = chooseAs("u1")
        teamRows(u1, 3)
        // For a team u1 already belongs to, the same popup reports approval, and its confirm
        // enters T2, as the kept groupCode shows.
        u1.edit(R.id.code_et, "T2").click(R.id.apply_tv)
        await("popup") { u1.popup<ApplyStatusPopup>() != null }
        assertEquals(listOf("申请已通过", "管理员已同意您的加入申请，现在可以进入该团队", "进入该团队"), texts(u1.popup<ApplyStatusPopup>()!!))
        u1.popup<ApplyStatusPopup>()!!.click(R.id.confirm)
        await("entered") { shadowOf(u1).peekNextStartedActivity() != null }
        assertEquals("T2", GoKV.getString("groupCode"))
        next<MainActivity>(u1)
    }

    /** ChooseTeamActivity right after user's log-in. */
    private fun chooseAs(user: String): ChooseTeamActivity {
        // Keeps only token and code, unlike Env.signIn, which also keeps the user, the team and
        // the guide flag.
        logIn(server, user)
        return launch()
    }
}

@RunWith(AppRunner::class)
class MainTest : AppTest() {
    @Test
    fun bottomTabsShowTheirScreens() {
        val main = home()
        // marks[i] is the text only tab i shows; e.g. tab 2 must show 成员管理 and none of the other
        // three; tab 0 comes last so the return to home is checked too.
        val marks = listOf("智能材料研究团队", "组会秘书", "成员管理", "退出登录")
        for (tab in listOf(1, 2, 3, 0)) {
            main.tab(tab)
            val shown = main.texts()
            assertEquals("tab $tab", marks.map { it == marks[tab] }, marks.map { it in shown })
        }
    }

    @Test
    fun switchTeamThenLogOut() {
        val main = home()
        // switch_tv on the me tab opens team choice; picking the second row, T2, restarts the home
        // screen with FLAG_ACTIVITY_CLEAR_TASK.
        main.tab(3).click(R.id.switch_tv)
        val choose = next<ChooseTeamActivity>(main)
        teamRows(choose, 3)[1].performClick()
        val main2 = clearTaskInto<MainActivity>(choose)
        await("T2 home") { "环境工程实验室" in main2.texts() }
        assertTrue("u1's role in T2", "管理员" in main2.tab(3).texts())
        main2.click(R.id.logout)
        assertArrayEquals(arrayOf("guide"), GoKV.allKeys())
        val login = next<LoginActivity>(main2)
        // The first back press only warns with a toast; the second must finish the log-in screen,
        // after which every launched activity is finishing or destroyed.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        login.dispatchKeyEvent(back)
        assertEquals("再按一次退出程序", toast())
        login.dispatchKeyEvent(back)
        assertTrue(launched.all { it.get().isFinishing || it.get().isDestroyed })
    }

    @Test
    fun mePagesOpenInWebView() {
        val main = home()
        main.tab(3).click(R.id.feedback)
        val feedback = next<WebActivity>(main)
        val post = feedback.intent.getStringExtra("postData")!!
        assertEquals("https://support.qq.com/products/103758", feedback.intent.getStringExtra("url"))
        // postData is form-encoded: the nickname comes percent-encoded, and openid is the user
        // code.
        assertTrue(post, post.startsWith("nickname=%E5%BC%A0%E6%98%8E%E8%BF%9C&avatar=") && post.endsWith("&openid=u1"))
        // helpManual and updateLog each open a WebActivity, which must load its page into its
        // WebView.
        for ((id, url) in listOf(R.id.helpManual to "https://www.app.example/h5/HomeTutorial", R.id.updateLog to "https://www.app.example/h5/HomeRelease")) {
            main.click(id)
            assertEquals(url, shadowOf(next<WebActivity>(main).findViewById<WebView>(R.id.web)).lastLoadedUrl)
        }
    }

    private fun home(): MainActivity {
        // Keeps u1 in T1; the home screen counts as loaded once the team name shows.
        Env.signIn(server)
        return launch<MainActivity>().also { m -> await("home") { "智能材料研究团队" in m.texts() } }
    }

    private fun MainActivity.tab(i: Int) = apply {
        findViewById<BottomBarLayout>(R.id.btm_bar).getChildAt(i).performClick()
        // await { true } idles the main looper once, so the tab's screen is shown before its texts
        // are read.
        await { true }
    }

    /**
     * What FLAG_ACTIVITY_CLEAR_TASK does on a device, in its order: the activities so far pause,
     * the started T is set up, and only then do the old ones stop and go.
     */
    private inline fun <reified T : Activity> clearTaskInto(from: Activity): T {
        // Fails unless the pending intent asks to clear the task.
        assertTrue(shadowOf(from).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val old = launched.toList()
        // Reversed, so the newest activity pauses first and, after the new one is set up, stops
        // and is destroyed first.
        old.asReversed().forEach { it.pause() }
        return next<T>(from).also { old.asReversed().forEach { it.stop().destroy() } }
    }
}

/** Keeps what log-in keeps for user. */
fun logIn(server: StubServer, user: String) {
    // Gets a real token from the stub server, so later API calls are accepted.
    GoKV.putString("token", server.login(server.data.users[user]!!)["token"].asString)
    GoKV.putString("code", user)
}

/** The team list's rows once it shows n. */
fun teamRows(choose: ChooseTeamActivity, n: Int): List<View> {
    val rv = choose.findViewById<RecyclerView>(R.id.team_rv)
    // Laid out again on each poll because Robolectric draws no frames; rows appear only once the
    // answer has been posted and bound.
    await("$n teams") { rv.rows().size == n }
    return rv.rows()
}
