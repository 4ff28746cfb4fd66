/*
 * Checks the four member lists under TeamFragment's pager: internal, partner, cooperation unit and
 * graduated, each filled from the server's member seed. Each tab fetches only once it becomes
 * current, so the pager item is set before waiting for rows. One test multiplies partners and
 * units to force second pages and checks that a refused load-more keeps 20 rows. Another removes a
 * partner's org and checks that the refreshed row drops its unit text.
 */
package com.lormetor.kostar.lists

import androidx.viewpager.widget.ViewPager
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.ui.TeamFragment
import com.lormetor.kostar.ui.team.CooperationUnitFragment
import com.lormetor.kostar.ui.team.GraduatedMemberFragment
import com.lormetor.kostar.ui.team.InternalMemberFragment
import com.lormetor.kostar.ui.team.PartnerMemberFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class TeamTest : AppTest() {
    private val tabs = listOf(InternalMemberFragment.instance, PartnerMemberFragment.instance, CooperationUnitFragment.instance, GraduatedMemberFragment.instance)

    @Test
    fun fourMemberListsFromTheServer() {
        val main = main(2)
        main.shows("成员管理", "内部成员", "合作成员", "合作单位", "已毕业成员")
        val vp = TeamFragment.instance.requireView().findViewById<ViewPager>(R.id.vp)
        val lists = tabs.mapIndexed { i, f ->
            vp.currentItem = i
            await("tab $i") { f.rv().rows().isNotEmpty() }
            f.rv().rowTexts()
        }
        assertEquals(listOf(20, 2, 3, 20), lists.map { it.size })
        assertEquals(listOf("张明远", "团队负责人", "教授\t\t13800000001"), lists[0][0])
        assertEquals(listOf("李晓雯", "管理员", "副教授\t\t13800000002"), lists[0][1])
        assertEquals(listOf(listOf("周文博(Zhou Wenbo)", "华东材料研究院"), listOf("吴佳怡(Wu Jiayi)", "北方新能源有限公司，南方检测中心")), lists[1])
        assertEquals(listOf("北方新能源有限公司", "Northern New Energy Co."), lists[2][1])
        assertEquals(listOf("刘子豪", "普通成员", "博士研究生"), lists[3][0])
    }

    @Test
    fun aRefusedPageKeepsEachListAndIsAskedForAgain() {
        // ten times more partners and cooperation units: each list has a second page
        server.data.members.filter { it.type == 2 || it.type == 3 }.let { m -> repeat(10) { server.data.members += m } }
        main(2)
        val vp = TeamFragment.instance.requireView().findViewById<ViewPager>(R.id.vp)
        val rows = tabs.mapIndexed { i, f ->
            vp.currentItem = i
            await("tab $i") { f.rv().rows().isNotEmpty() }
            f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).refusedThenMore(f.rv())
        }
        // The internal and graduated lists already exceed one page in the seed, reaching 24 and 22
        // after the retry.
        assertEquals(listOf(listOf(20, 24), listOf(20, 22), listOf(20, 33), listOf(20, 22)), rows)
    }

    @Test
    fun aRefreshedPartnerWithNoUnitShowsNone() {
        main(2)
        TeamFragment.instance.requireView().findViewById<ViewPager>(R.id.vp).currentItem = 1
        val partners = tabs[1]
        await("partners") { partners.rv().rows().size == 2 }
        // seed: u7 works at one unit; he leaves it
        server.data.users["u7"]!!.remove("org")
        // Waiting for isRefreshing to drop ensures the rows are read after the reload, not from
        // the old page.
        partners.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply { pull(more = false); await("refreshed") { !isRefreshing } }
        assertEquals(listOf(listOf("周文博(Zhou Wenbo)"), listOf("吴佳怡(Wu Jiayi)", "北方新能源有限公司，南方检测中心")), partners.rv().rowTexts())
    }
}
