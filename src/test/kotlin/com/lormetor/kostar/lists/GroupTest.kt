/*
 * Drives the 组会 bottom tab of MainActivity through the four pages of its ViewPager. It checks that
 * each page's first 20 rows carry only the status that page stands for, and that 全部组会 mixes all
 * three statuses. The header counts must add up, 22 + 23 + 44 = 89. A completed meeting's row then
 * opens GroupMeetDetailActivity, whose texts and the row counts of its two lists are checked.
 */
package com.lormetor.kostar.lists

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.ui.GroupFragment
import com.lormetor.kostar.ui.group.AllGroupFragment
import com.lormetor.kostar.ui.group.ArrangeFragment
import com.lormetor.kostar.ui.group.CompletedFragment
import com.lormetor.kostar.ui.group.GroupMeetDetailActivity
import com.lormetor.kostar.ui.group.InArrangeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class GroupTest : AppTest() {
    @Test
    fun meetingsByStatusWithCountsAndDetail() {
        val main = main(1)
        main.shows("组会秘书", "待安排(22)", "已安排(23)", "已完成(44)", "全部组会(89)")
        val vp = GroupFragment.instance.requireView().findViewById<ViewPager>(R.id.vp)
        val tabs = listOf(InArrangeFragment.instance, ArrangeFragment.instance, CompletedFragment.instance, AllGroupFragment.instance)
        // A page loads only once it becomes current, so the item is switched before waiting. The
        // second text of each row is its status label, and the labels are gathered into a set so
        // that row order and repeats don't matter.
        val status = tabs.mapIndexed { i, f ->
            vp.currentItem = i
            await("tab $i") { f.rv().rows().size == 20 }
            f.rv().rowTexts().map { it[1] }.toSet()
        }
        assertEquals(listOf(setOf("待安排"), setOf("已安排"), setOf("已完成"), setOf("待安排", "已安排", "已完成")), status)
        assertEquals(listOf("第1期年度总结会", "已完成", "时间  2024-06-17 14:00 - 2024-06-17 17:00", "地点  学术报告厅"), tabs[2].rv().rowTexts()[0])

        vp.currentItem = 2
        tabs[2].rv().click("第1期年度总结会")
        val meet = next<GroupMeetDetailActivity>(main)
        meet.shows("组会详情", "第1期年度总结会", "时间\t\t2024-06-17 14:00 - 2024-06-17 17:00", "地点\t\t学术报告厅", "年度工作总结",
            "团队年度总结", "年度总结.pdf", "明确了下一年重点方向。", "需加快表征进度。", "1、会议纪要已归档", "2、年度总结材料已归档")
        // reporters without material (u2) and attendees without material (u1, u3, u4) show as heads only
        assertEquals(listOf(1, 3), listOf(R.id.hb_wRv, R.id.ch_wRv).map { meet.findViewById<RecyclerView>(it).rows().size })
    }
}
