/*
 * Checks that each team notice row shows an unread dot exactly when its server row has isRead 1,
 * across two pages, and that mark-all-read clears the rows and the tab dot. Two read notices are
 * flipped before launch. mine is sorted newest first to match the list order, so unread gives the
 * expected dot for each row position.
 */
package com.lormetor.kostar.lists

import android.view.View
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.me.MeNoticeActivity
import com.lormetor.kostar.ui.me.TeamNoticeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class NoticeReadFlagTest : AppTest() {
    @Test
    fun unreadRowsAreMarkedUntilAllAreRead() {
        Env.signIn(server)
        // isRead 1 is an unread notice: 8 in the seed, 2 more make a two-digit count
        val mine = server.data.notices.filter { it.get("noticeUser").asString == "u1" }.sortedByDescending { it.get("createTime").asLong }
        mine.filter { it.get("isRead").asInt == 0 }.take(2).forEach { it.addProperty("isRead", 1) }
        val unread = mine.map { it.get("isRead").asInt == 1 }
        val notice = launch<MeNoticeActivity>()
        val rv = TeamNoticeFragment.instance.rv()
        fun dots() = rv.rows().map { it.findViewById<View>(R.id.read).visibility == View.VISIBLE }
        val tab = notice.findViewById<View>(R.id.nTab)
        await("rows") { rv.rows().size == 20 }
        assertEquals(listOf("团队通知", "系统通知"), texts(tab))
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.read).visibility)
        assertEquals(unread.take(20), dots())
        // Load-more appends the second page, giving 24 rows in all, so four of u1's notices lie
        // past the first 20.
        TeamNoticeFragment.instance.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).pull(more = true)
        await("page 2") { rv.rows().size == 24 }
        assertEquals(unread, dots())
        // "read" reloads page 1 in place of the 24 rows, none marked
        notice.findViewById<View>(R.id.tvClear).performClick()
        await("reload") { rv.rows().size == 20 && dots().none { it } && tab.findViewById<View>(R.id.read).visibility != View.VISIBLE }
    }
}
