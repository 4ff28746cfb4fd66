/*
 * Checks paged lists. Load-more appends 20-row pages until the total runs out, and refresh
 * replaces everything with page 1 again. page drives one list through a sequence of expected sizes
 * and returns its first row before and after, which must match. A load-more the server refuses
 * must keep the rows already shown, and the next pull must add the following page.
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
import com.lormetor.kostar.ui.group.InArrangeFragment
import com.lormetor.kostar.ui.me.MeDutyActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class PagingTest : AppTest() {
    /** Pulls load-more once per size but the last, then refresh; returns the first row before and after. */
    private fun page(rv: RecyclerView, refresh: SmartRefreshLayout, sizes: List<Int>): List<List<String>> {
        val first = rv.rowTexts()[0]
        // Every size but the last follows a load-more and the last follows a refresh. For example,
        // 40, 44, 20 means two appends (20 + 20, then the 4 left of 44) and then a refresh back to
        // one page.
        for (n in sizes.dropLast(1)) {
            refresh.pull(more = true)
            await("$n rows") { rv.rows().size == n }
        }
        refresh.pull(more = false)
        await("${sizes.last()} rows") { rv.rows().size == sizes.last() }
        return listOf(first, rv.rowTexts()[0])
    }

    @Test
    fun laterPagesAppendAndRefreshReplaces() {
        val main = main(1)
        // the user's code in the path, the page in the body
        val duty = launch<MeDutyActivity>()
        val rv = duty.findViewById<RecyclerView>(R.id.rv)
        await("duty") { rv.rows().size == 20 }
        val d = page(rv, duty.findViewById(R.id.refresh), listOf(40, 44, 20))
        assertEquals(d[0], d[1])
        duty.shows("任务(44)")
        // flat pageNumber/pageSize in the body; page 1 posts the totals
        val vp = GroupFragment.instance.requireView().findViewById<ViewPager>(R.id.vp)
        vp.currentItem = 3
        val all = AllGroupFragment.instance
        await("meetings") { all.rv().rows().size == 20 }
        val m = page(all.rv(), all.requireView().findViewById(R.id.refresh), listOf(40, 60, 20))
        assertEquals(m[0], m[1])
        main.shows("全部组会(89)")
    }

    @Test
    fun aRefusedPageKeepsTheListAndIsAskedForAgain() {
        // no meeting has ended yet: 22 to arrange, 23 arranged
        server.data.meetings.removeIf { it.get("status").asInt == 5 }
        main(1).shows("待安排(22)")
        val vp = GroupFragment.instance.requireView().findViewById<ViewPager>(R.id.vp)
        val rows = listOf(InArrangeFragment.instance, AllGroupFragment.instance).map { f ->
            vp.currentItem = if (f is AllGroupFragment) 3 else 0
            await("meetings") { f.rv().rows().size == 20 }
            f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).refusedThenMore(f.rv())
        }
        // refusedThenMore returns the row count after the refused pull and after the retry. Each
        // tab keeps its 20 rows, then reaches 22 on the first tab (only two more to arrange) and
        // 40 on the all tab.
        assertEquals(listOf(listOf(20, 22), listOf(20, 40)), rows)
        val duty = launch<MeDutyActivity>()
        val rv = duty.findViewById<RecyclerView>(R.id.rv)
        await("duty") { rv.rows().size == 20 }
        assertEquals(listOf(20, 40), duty.findViewById<SmartRefreshLayout>(R.id.refresh).refusedThenMore(rv))
    }
}
