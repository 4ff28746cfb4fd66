/*
 * Exercises the 我的 bottom tab as u1, covering the header counts, four record lists opened from it
 * and the notice screen's mark-all-read. Each test starts through me(), which stores the profile
 * after sign-in and before MainActivity launches, so the screen reads it at start-up. A list
 * screen is reached by clicking its entry, taking the next started activity and then waiting for
 * rows, since loads arrive asynchronously. The notice test reads the server's rows directly, so
 * marking read is seen both in the data and in the tab's dot.
 */
package com.lormetor.kostar.lists

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.MainActivity
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.me.MeDutyActivity
import com.lormetor.kostar.ui.me.MeKnowledgeActivity
import com.lormetor.kostar.ui.me.MeNoticeActivity
import com.lormetor.kostar.ui.me.MePaperActivity
import com.lormetor.kostar.ui.me.MeSubjectActivity
import com.lormetor.kostar.ui.me.SystemNoticeFragment
import com.lormetor.kostar.ui.research.RsKnowledgeDetailActivity
import com.lormetor.kostar.utils.GoKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class MeTest : AppTest() {
    /** The 我的 tab, with userInfo as team choice keeps it (the server's profile, with the role). */
    private fun me() = main(3) {
        // deepCopy leaves the server's seed user unchanged while the stored copy gains roleName.
        GoKV.putString("userInfo", GsonUtils.toJson(server.data.users["u1"]!!.deepCopy().apply { addProperty("roleName", "团队负责人") }))
    }

    private fun MainActivity.count(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsUserInfoAndCounts() {
        val me = me()
        me.shows("张明远", "团队负责人", "教授\t\t13800000001")
        val counts = listOf(R.id.topic_count, R.id.duty_count, R.id.paper_count, R.id.property_count)
        // The counts come from separate requests, so all four are awaited together rather than
        // asserted once.
        await("counts 22, 44, 22, 22") { counts.map { me.count(it) } == listOf("22", "44", "22", "22") }
    }

    @Test
    fun mySubjectsTasksPapersAndIp() {
        val me = me()
        lateinit var rv: RecyclerView
        // open clicks an entry and takes the activity it starts. It keeps that screen's list in rv
        // for the last click and returns the title texts followed by the first row's texts only,
        // for example [[课题(22)], [first row]].
        fun open(id: Int, next: (Activity) -> Activity): List<List<String>> {
            me.findViewById<View>(id).performClick()
            val a = next(me)
            rv = a.findViewById(R.id.rv)
            await("rows") { rv.rows().isNotEmpty() }
            return listOf(texts(a.findViewById(R.id.back_status_title))) + rv.rowTexts().take(1)
        }
        assertEquals(listOf(listOf("课题(22)"), listOf("柔性传感材料制备与应用", "在研  |  2023.06.01-2025.05.31")), open(R.id.topic) { next<MeSubjectActivity>(it) })
        assertEquals(listOf(listOf("任务(44)"), listOf("完成初稿", "2024-06-30", "论文", "高熵合金相稳定性论文")), open(R.id.duty) { next<MeDutyActivity>(it) })
        assertEquals(listOf(listOf("论文(22)"), listOf("高熵合金相稳定性论文", "材料科学学报  |  完成初稿  |  2024-03-01")), open(R.id.paper) { next<MePaperActivity>(it) })
        assertEquals(listOf(listOf("知识产权(22)"), listOf("一种柔性传感器封装结构", "实用新型专利  |  提交申请  |  2024-04-18")), open(R.id.property) { next<MeKnowledgeActivity>(it) })
        // rv still points at the list of the last screen opened, the IP list, so its first row
        // leads to RsKnowledgeDetailActivity started from that screen rather than from
        // MainActivity.
        rv.rows()[0].performClick()
        next<RsKnowledgeDetailActivity>(rv.context as Activity).shows("知识产权详情", "一种柔性传感器封装结构", "CN202420567890.1")
    }

    private fun MeNoticeActivity.tabFlag() = findViewById<View>(R.id.nTab).findViewById<View>(R.id.read).visibility == View.VISIBLE
    /**
     * Reads the server's own notice rows, so the result reflects what the mark-all-read request
     * changed. u1 starts with eight.
     */
    private fun unread() = server.data.notices.filter { it.get("noticeUser").asString == "u1" && it.get("isRead").asInt == 1 }

    @Test
    fun noticesMarkAllRead() {
        val me = me()
        me.findViewById<View>(R.id.notice).performClick()
        val notice = next<MeNoticeActivity>(me)
        notice.shows("通知", "一键已读", "团队通知", "系统通知", "课题任务更新", "高熵合金相稳定性论文有新的节点动态。")
        assertTrue(notice.tabFlag())
        notice.pager().currentItem = 1
        await("system") { SystemNoticeFragment.instance.rv().rows().isNotEmpty() }
        assertEquals(listOf("系统维护通知", "2024-06-20 18:00", "本周六凌晨进行系统维护，期间服务暂停。"), SystemNoticeFragment.instance.rv().rowTexts()[0])
        assertEquals(8, unread().size)
        notice.findViewById<View>(R.id.tvClear).performClick()
        // The wait ends only when both the server rows and the tab's dot have cleared, so the
        // request and the screen's reaction are checked together.
        await("read") { unread().isEmpty() && !notice.tabFlag() }
    }
}
