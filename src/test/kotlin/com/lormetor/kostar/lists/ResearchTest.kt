package com.lormetor.kostar.lists

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.MainActivity
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.subject.settle
import com.lormetor.kostar.texts
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.ui.knowledge.KnowledgeActivity
import com.lormetor.kostar.ui.research.ResearchActivity
import com.lormetor.kostar.ui.research.ResearchKnowledgeFragment
import com.lormetor.kostar.ui.research.ResearchPaperFragment
import com.lormetor.kostar.ui.research.RsKnowledgeDetailActivity
import com.lormetor.kostar.ui.research.RsPaperDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Signs u1 in to T1 (before runs next) and opens MainActivity on bottom tab (0 home, 1 组会, 2 团队, 3 我的). */
fun AppTest.main(tab: Int = 0, before: () -> Unit = {}): MainActivity {
    Env.signIn(server)
    before()
    return launch<MainActivity>().also { m ->
        if (tab > 0) m.findViewById<ViewGroup>(R.id.btm_bar).getChildAt(tab).performClick()
        await("tab") { true }
    }
}

/** Lays the whole window out (Robolectric draws no frames, so lists stay empty) and returns its visible texts. */
fun Activity.shown(): List<String> {
    val d = window.decorView
    d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    d.layout(0, 0, 1080, 20000)
    return texts(d)
}

/** Waits until the window shows all of t. */
fun Activity.shows(vararg t: String) = await(t.joinToString()) { shown().containsAll(t.toList()) }

/** The list of a tab's fragment. */
fun Fragment.rv(): RecyclerView = requireView().findViewById(R.id.rv)

/** The activity's fragment of type F (each screen holds its own tab fragments). */
inline fun <reified F : Fragment> FragmentActivity.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

/** The visible texts of each row. */
fun RecyclerView.rowTexts() = rows().map { texts(it) }

/** Waits for rows, then clicks the first row showing text. */
fun RecyclerView.click(text: String) {
    await(text) { rowTexts().any { text in it } }
    rows().first { text in texts(it) }.performClick()
}

fun Activity.pager(): ViewPager = findViewById(R.id.vp)

/** Pulls the list's load-more (more) or refresh and lets the gesture's animation run. */
fun SmartRefreshLayout.pull(more: Boolean) {
    if (more) autoLoadMore() else autoRefresh()
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
}

/** Load-more once refused by the server (no token), then once more: the rows after each. */
fun SmartRefreshLayout.refusedThenMore(rv: RecyclerView): List<Int> {
    val token = GoKV.getString("token")
    GoKV.putString("token", "")
    pull(more = true)
    await("refused page") { !isLoading }
    val kept = rv.rows().size
    GoKV.putString("token", token)
    settle()
    pull(more = true)
    await("next page") { !isLoading }
    return listOf(kept, rv.rows().size)
}

@RunWith(AppRunner::class)
class ResearchTest : AppTest() {
    @Test
    fun researchLibraryOpensPaperAndIpDetails() {
        val home = main()
        home.findViewById<View>(R.id.lin_research).performClick()
        val rs = next<ResearchActivity>(home)
        rs.shows("论文(22)", "知识产权(33)")
        assertEquals(listOf("高熵合金相稳定性论文", "材料科学学报  |  完成初稿  |  2024-03-01"), rs.fragment<ResearchPaperFragment>().rv().rowTexts()[0])
        rs.fragment<ResearchPaperFragment>().rv().click("高熵合金相稳定性论文")
        val paper = next<RsPaperDetailActivity>(rs)
        paper.shows("论文详情", "高熵合金相稳定性论文", "总结相稳定性实验结果，投稿材料类期刊。", "高熵合金微观结构调控研究",
            "材料科学学报", "一作(通)", "确定选题", "张明远\t2024-03-15", "完成初稿", "投稿", "选题说明.docx")

        rs.pager().currentItem = 1
        rs.fragment<ResearchKnowledgeFragment>().rv().click("一种高熵合金的制备方法")
        val ip = next<RsKnowledgeDetailActivity>(rs)
        ip.shows("知识产权详情", "一种高熵合金的制备方法", "CN202410012345.6", "基于新工艺的专利申请。", "技术交底", "答复审查意见",
            "发明专利", "实用新型专利", "外观发明专利", "软件著作权")
        assertEquals(2, ip.findViewById<RecyclerView>(R.id.rk_dwRv).rows().size)
    }

    @Test
    fun knowledgeBaseListsTheRootsChildren() {
        val home = main()
        home.findViewById<View>(R.id.lin_knowledge).performClick()
        val kn = next<KnowledgeActivity>(home)
        kn.shows("知识库", "设备手册")
        assertEquals(listOf(
            listOf("团队知识库", "团队共享的规范与资料", "张明远  |  更新于2024-06-30"),
            listOf("高熵合金课题库", "课题沉淀从这里开始", "李晓雯  |  更新于2024-06-12"),
            listOf("文献资料", "暂无知识库描述", "王浩然  |  更新于2024-04-08"),
            listOf("设备手册", "仪器操作说明与维护记录", "陈思琪  |  更新于2024-03-15")
        ), kn.findViewById<RecyclerView>(R.id.kn_rv).rowTexts())
    }
}
