/*
 * Covers ResultActivity, the paper, IP and award screen, reached from home either through the
 * "more" link under the selected result tab or through its own entry. Detail screens open by
 * clicking a list row and taking the next started activity, and their visible texts are checked. A
 * paper's link row must load its URL in WebActivity's WebView. A refused load-more on the IP and
 * award tabs must keep 20 rows, and the retry must append the remaining 2.
 */
package com.lormetor.kostar.lists

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.R
import com.lormetor.kostar.WebActivity
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.ui.result.AwardFragment2
import com.lormetor.kostar.ui.result.KnowledgeFragment2
import com.lormetor.kostar.ui.result.PaperFragment2
import com.lormetor.kostar.ui.result.ResultActivity
import com.lormetor.kostar.ui.result.ResultAwardDetailActivity
import com.lormetor.kostar.ui.result.ResultKnowledgeDetailActivity
import com.lormetor.kostar.ui.result.ResultPaperDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class ResultTest : AppTest() {
    /**
     * Flattens a view tree depth-first, with the view itself first, so views of any type can be
     * filtered out of it.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun moreOpensTheSelectedTabWithIpAndAwardDetails() {
        val home = main()
        // The second title of the home result indicator is the IP tab. Selecting it changes the
        // more link's text and makes the results screen open on pager item 1.
        home.findViewById<View>(R.id.fr_item).all().filterIsInstance<CommonPagerTitleView>()[1].performClick()
        val more = home.findViewById<TextView>(R.id.mag_more)
        assertEquals("查看更多知识产权 >", more.text.toString())
        more.performClick()
        val res = next<ResultActivity>(home)
        res.shows("论文(24)", "知识产权(22)", "获奖登记(22)")
        assertEquals(1, res.pager().currentItem)
        res.fragment<KnowledgeFragment2>().rv().click("一种高熵合金的热处理方法")
        val ip = next<ResultKnowledgeDetailActivity>(res)
        ip.shows("知识产权详情", "一种高熵合金的热处理方法", "Heat treatment method for a high-entropy alloy", "收录时间：2023-02-14",
            "本发明提供一种热处理方法。", "2023-05-30", "2024-03-01", "东江市科技路1号", "C22F1/00", "赵律", "东江专利事务所",
            "暂无拓展内容", "张明远; 王浩然", "授权通知书.pdf", "2023-02-20\t张明远录入")

        res.pager().currentItem = 2
        res.fragment<AwardFragment2>().rv().click("省科学技术进步奖")
        val award = next<ResultAwardDetailActivity>(res)
        award.shows("获奖登记详情", "省科学技术进步奖", "颁奖时间：2023-12-20  |  获奖等级：省级 一等奖", "高性能合金材料关键技术",
            "省人民政府", "KJJ-2023-0112", "获奖证书.jpg")
        assertEquals(3, award.findViewById<RecyclerView>(R.id.awRv).rows().size)
    }

    @Test
    fun paperDetailLinksToTheWeb() {
        val home = main()
        home.findViewById<View>(R.id.lin_result).performClick()
        val res = next<ResultActivity>(home)
        res.shows("论文(24)", "知识产权(22)", "获奖登记(22)")
        res.fragment<PaperFragment2>().rv().click("Phase stability of CoCrFeNi high-entropy alloys")
        val paper = next<ResultPaperDetailActivity>(res)
        paper.shows("论文详情", "发表时间：2023-08年｜被引量：12", "研究了退火温度对相稳定性的影响。", "张明远, 李晓雯, 王子涵",
            "材料科学学报", "SCI,一区", "101-112", "全文.pdf", "https://example.com/paper/1")
        paper.findViewById<RecyclerView>(R.id.linkRv).rows()[0].performClick()
        val web = next<WebActivity>(paper)
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so no page has to
        // load.
        assertEquals("https://example.com/paper/1", shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun aDoubleTapOpensTwoResultScreensAndARefusedPageIsAskedForAgain() {
        val home = main()
        // Two clicks before any frame runs each start a ResultActivity. next is called twice to
        // take them in order, and both screens must load their own counts.
        repeat(2) { home.findViewById<View>(R.id.lin_result).performClick() }
        val first = next<ResultActivity>(home)
        val res = next<ResultActivity>(home)
        first.shows("论文(24)", "知识产权(22)", "获奖登记(22)")
        res.shows("论文(24)", "知识产权(22)", "获奖登记(22)")
        val rows = listOf(res.fragment<KnowledgeFragment2>(), res.fragment<AwardFragment2>()).mapIndexed { i, f ->
            res.pager().currentItem = i + 1
            await("tab $i") { f.rv().rows().size == 20 }
            f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).refusedThenMore(f.rv())
        }
        assertEquals(listOf(listOf(20, 22), listOf(20, 22)), rows)
    }
}
