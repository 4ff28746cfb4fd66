/*
 * Robolectric tests of the subject library. They cover its three tabs (all, in research,
 * completed) with counts in their titles, two-page loading, a refused page that is asked for
 * again, the filter screen with its choices and refusals, and the add-subject form. Tab fragments
 * are read by pager index through tabs, and each list is read through rv. Each library test waits
 * on the counts before it touches lists or tabs.
 */
package com.lormetor.kostar.subject

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.R
import com.lormetor.kostar.lists.refusedThenMore
import com.lormetor.kostar.await
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.subject.AddSubjectActivity
import com.lormetor.kostar.ui.subject.CompletedSubjectFragment
import com.lormetor.kostar.ui.subject.ScreenActivity
import com.lormetor.kostar.ui.subject.StudySubjectFragment
import com.lormetor.kostar.ui.subject.SubjectActivity
import com.lormetor.kostar.ui.subject.SubjectFragment
import com.lormetor.kostar.ui.subject.data.Screen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The latest toast's text (ToastUtils shows it in its own view). */
private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

@RunWith(AppRunner::class)
class SubjectTest : AppTest() {
    // The order follows the pager: index 0 is all, 1 is in research and 2 is completed, as the tab
    // titles tapped below expect.
    private val tabs = listOf(SubjectFragment.instance, StudySubjectFragment.instance, CompletedSubjectFragment.instance)
    // requireView throws if the fragment's view has not been created yet.
    private fun BaseFragment.rv() = requireView().findViewById<RecyclerView>(R.id.rv)

    /** The filter is posted sticky and kept by the shared fragments: back to no filter for the next test. */
    @After
    fun noFilter() {
        // The empty Screen reaches fragments that are still listening before the sticky copy is
        // removed, so no later screen picks up a leftover filter.
        BusUtils.postSticky("subject_screen", Screen())
        BusUtils.removeSticky("subject_screen")
    }

    // Waits until all three titles show the given counts together; for the seed, 44 = 22 in
    // research + 22 completed.
    private fun SubjectActivity.counts(all: Int, doing: Int, end: Int) =
        await("counts $all/$doing/$end") { texts().containsAll(listOf("全部($all)", "在研课题($doing)", "已结项课题($end)")) }

    @Test
    fun libraryFromHomeShowsCountsAndPages() {
        val main = home()
        main.findViewById<View>(R.id.kt_more).performClick()
        val lib = next<SubjectActivity>(main)
        lib.counts(44, 22, 22)
        // The library opens on the in-research tab, index 1.
        assertEquals(1, lib.findViewById<ViewPager>(R.id.vp).currentItem)
        // Each tab loads two pages of 20: 22 rows come as 20 + 2, while all 44 subjects would need
        // a third page, so the all tab stops at 20 + 20 = 40.
        for ((title, tab, total) in listOf(Triple("在研课题(22)", 1, 22), Triple("全部(44)", 0, 40), Triple("已结项课题(22)", 2, 22))) {
            lib.window.decorView.tap(title)
            val f = tabs[tab]
            await("page 1 of $title") { f.rv().rows().size == 20 }
            f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
            settle()
            await("page 2 of $title") { f.rv().rows().size == total }
        }
        // The second text of each row names its status, so each of these tabs must hold only
        // subjects of its own kind.
        assertTrue(tabs[1].rv().rows().all { texts(it)[1].startsWith("在研") })
        assertTrue(tabs[2].rv().rows().all { texts(it)[1].startsWith("已结项") })
    }

    @Test
    fun aRefusedPageIsAskedForAgain() {
        Env.signIn(server)
        val lib = launch<SubjectActivity>()
        lib.counts(44, 22, 22)
        lib.window.decorView.tap("全部(44)")
        await("page 1") { tabs[0].rv().rows().size == 20 }
        // Expected counts of 20 then 40: the refused page leaves the first 20 rows, and asking
        // again brings the full second page.
        assertEquals(listOf(20, 40), tabs[0].requireView().findViewById<SmartRefreshLayout>(R.id.refresh).refusedThenMore(tabs[0].rv()))
    }

    @Test
    fun filterReloadsEverySubjectTab() {
        val main = home()
        // This path reaches the library through lin_subject, unlike the first test, which uses
        // kt_more.
        main.findViewById<View>(R.id.lin_subject).performClick()
        val lib = next<SubjectActivity>(main)
        lib.counts(44, 22, 22)
        lib.findViewById<View>(R.id.lin).performClick()
        val screen = next<ScreenActivity>(lib)
        await("groups") { screen.texts().contains("材料合成组") }
        // Picks the participation choice 我参与的 and the group 材料合成组, then confirms with 完成.
        listOf("我参与的", "材料合成组", "完成").forEach { screen.window.decorView.tap(it) }
        // seed: u1 takes part in P1 (group G1, in research) and its 10 copies
        lib.counts(11, 11, 0)
        // All filtered rows fit in one page, so the list sizes equal the counts.
        await("lists") { tabs.map { it.rv().rows().size } == listOf(11, 11, 0) }
        // The filtered rows are P1 and its copies, which share P1's title.
        assertTrue((tabs[0].rv().titles() + tabs[1].rv().titles()).all { it.startsWith("高熵合金微观结构调控研究") })
    }

    @Test
    fun screenChoicesAndWhatConfirmPosts() {
        Env.signIn(server)
        val lib = launch<SubjectActivity>()
        lib.counts(44, 22, 22)
        // open clicks the filter button, takes the filter screen it started, and waits until the
        // groups, including 未分组, are loaded.
        fun open() = lib.findViewById<View>(R.id.lin).performClick().let { next<ScreenActivity>(lib) }
            .also { s -> await("groups") { s.texts().contains("未分组") } }
        // Lists the texts of the selected tags, participation choices first, then groups.
        fun ScreenActivity.chosen() = listOf(R.id.can_flow, R.id.group_flow).flatMap { id ->
            findViewById<TagFlowLayout>(id).let { f -> (0 until f.childCount).map { f.getChildAt(it) }.filter { it.isSelected }.map { texts(it)[0] } }
        }
        fun ScreenActivity.tap(vararg t: String) = t.forEach { window.decorView.tap(it) }

        var s = open()
        // A fresh filter screen starts with 全部 and 全部小组 chosen.
        assertEquals(listOf("全部", "全部小组"), s.chosen())
        // Each row is single choice: 我未参与的 replaces 我参与的, and 未分组 replaces 全部小组.
        s.tap("我参与的", "我未参与的", "未分组")
        assertEquals(listOf("我未参与的", "未分组"), s.chosen())
        s.tap("完成")
        // A full choice closes the screen on confirm, and the library counts reload.
        assertTrue(s.isFinishing)
        // seed: u1 is in no ungrouped subject: P3 (已结项) and its 10 copies
        lib.counts(11, 0, 11)

        s = open()
        // Reopening the screen shows the choices confirmed last time.
        assertEquals(listOf("我未参与的", "未分组"), s.chosen())
        // Tapping the chosen 我未参与的 again clears it and leaves no participation choice, so confirm
        // shows a toast instead.
        s.tap("我未参与的", "完成")
        await("toast") { toast() == "未选择参与状态！" }
        // 全部 fills the participation choice again, but tapping 未分组 a second time clears the group
        // and gives the other toast.
        s.tap("全部", "未分组", "完成")
        await("toast") { toast() == "未选择小组！" }
        // Neither refused confirm closes the screen.
        assertFalse(s.isFinishing)
        s.tap("性能表征组", "完成")
        // seed: G2 holds P2 (在研) and its 10 copies
        lib.counts(11, 11, 0)

        s = open()
        // The participation choice 全部 and the group 性能表征组 are kept.
        assertEquals(listOf("全部", "性能表征组"), s.chosen())
        // Choosing 全部小组 lifts the group filter, so the counts return to 44/22/22.
        s.tap("全部小组", "完成")
        lib.counts(44, 22, 22)
    }

    @Test
    fun addSubjectFromHomeShowsItsFormAndGoesBack() {
        val main = home()
        main.findViewById<View>(R.id.fr_lin6).performClick()
        val add = next<AddSubjectActivity>(main)
        assertTrue(add.texts().containsAll(listOf("添加课题", "课题名称")))
        val name = add.findViewById<EditText>(R.id.kt_name)
        assertEquals("请输入课题名称", name.hint)
        name.setText("新课题")
        add.findViewById<View>(R.id.back_iv).performClick()
        assertTrue(add.isFinishing)
        assertEquals(45, server.data.projects.size)
    }
}
