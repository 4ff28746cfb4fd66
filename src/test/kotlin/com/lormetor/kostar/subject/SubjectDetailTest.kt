/*
 * Robolectric tests of the subject detail screen, opened either from the first home row or
 * directly with a subject code. They compare the overview, the team lists and the budget figures
 * on screen with the project records in server.data. They page the related-paper and related-IP
 * tabs from 20 rows to 21. They also check that two open detail screens and a recreated one each
 * load their own subject. Every screen is started inside laidOut, and each check on loaded content
 * first waits for a known text with await.
 */
package com.lormetor.kostar.subject

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.subject.SubAboutKnowledgeFragment
import com.lormetor.kostar.ui.subject.SubAboutPaperFragment
import com.lormetor.kostar.ui.subject.SubjectDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Starts a screen with the server held: on a device its first layout (which adds the pager's fragments) runs
 * before any answer, while Robolectric's launch idles between lifecycle steps and lets a fast answer in first.
 */
fun <T> AppTest.laidOut(start: () -> T): T = synchronized(server.data) { start() }

@RunWith(AppRunner::class)
class SubjectDetailTest : AppTest() {
    @Test
    fun homeRowOpensDetailWithOverviewAndRelatedTabs() {
        // seed: P2 has 11 papers (task 2 and copies) and 11 IPs (task 5 and copies); 10 more of each page past 20
        val tasks = server.data.tasks
        // filter copies the matching tasks into a new list first, so the loop can add to tasks
        // without also copying the copies. Each copy's id is 100 plus the current size, and the
        // size grows with every add, so consecutive copies get consecutive ids: with 30 tasks the
        // first copies get 130, 131 and so on.
        tasks.filter { it.get("taskId").asInt in listOf(2, 5) }.forEach { t ->
            repeat(10) { tasks.add(t.deepCopy().apply { addProperty("taskId", 100 + tasks.size) }) }
        }
        val main = home()
        // The first home row is expected to be P2, as the subCode check below confirms.
        main.findViewById<RecyclerView>(R.id.kt_rv).rows()[0].performClick()
        val d = laidOut { next<SubjectDetailActivity>(main) }
        assertEquals("P2", d.intent.getStringExtra("subCode"))
        // One overview line is awaited first, and the full list is checked only once that text is
        // on screen.
        await("overview") { d.texts().contains("完成样机2台。") }
        // The strings fix the exact formatting: labels and values are joined by two tabs, the
        // status line uses " | ", and the stage line uses an ideographic space (U+3000).
        assertTrue(d.texts().containsAll(listOf(
            "柔性传感材料制备与应用", "省厅级 | 在研 | 横向课题 | 2023.06.01-2025.05.31", "开发可拉伸导电复合材料并用于可穿戴传感器。",
            "性能表征组", "课题经费\t\t85万元", "合同来源\t\t北方新能源有限公司", "合同编号\t\tHT-2023-045", "课题编号\t\tHX-2023-045",
            "项目来源\t\t企业委托", "暂无英文标注", "柔性电子；传感器", "第2阶段\u30002024.06-2025.05", "器件集成与测试", "批文"
        )))
        // P2's seeded team shows one leader row and three member rows.
        assertEquals(listOf(1, 3), listOf(R.id.leaderRv, R.id.memberRv).map { d.findViewById<RecyclerView>(it).rows().size })
        for ((tab, type) in listOf("关联论文" to SubAboutPaperFragment::class.java, "关联知识产权" to SubAboutKnowledgeFragment::class.java)) {
            d.window.decorView.tap(tab)
            // Both tab fragments sit in the activity's fragment manager, so each is found by its
            // class, and its root view is the list itself.
            val rv = d.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView() as RecyclerView
            // Each tab holds 21 items after the copies, so the first page shows 20 and one
            // load-more adds the last one: 20 + 1 = 21.
            await("$tab page 1") { rv.rows().size == 20 }
            // Loading more goes through the first refresh layout found in the activity.
            d.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
            settle()
            await("$tab page 2") { rv.rows().size == 21 }
        }
    }

    @Test
    fun overviewSumsTheBudget() {
        Env.signIn(server)
        val d = laidOut { launch<SubjectDetailActivity>(Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity::class.java).putExtra("subCode", "P1")) }
        await("overview") { d.texts().contains("基金名称\t\t国家自然科学基金重点项目") }
        // The expected figures come from P1's budget object in server.data.
        val b = server.data.projects.first { it.get("code").asString == "P1" }.getAsJsonObject("financialBudgetVoList")
        // Each named field is parsed as a BigDecimal, rounded to two places half up, summed, and
        // given the unit suffix: fields "12.5" and "3" give 12.50 + 3.00, shown as "15.50\t万元".
        fun sum(vararg k: String) = k.map { BigDecimal(b[it].asString).setScale(2, RoundingMode.HALF_UP) }.reduce(BigDecimal::add).toString() + "\t万元"
        val direct = arrayOf("equipment", "material", "fee", "fuel", "consulting", "working", "travelExpenses", "publish", "other")
        fun shown(id: Int) = d.findViewById<TextView>(id).text.toString()
        // The total covers the nine direct items plus manage and performance, and the next two
        // lines split it into the direct part and the indirect part.
        assertEquals(sum(*direct, "manage", "performance"), shown(R.id.all_fy))
        assertEquals(sum(*direct), shown(R.id.zj_fy))
        assertEquals(sum("manage", "performance"), shown(R.id.jj_fy))
        // The own-funds line shows the account string as stored, without rounding.
        assertEquals(b["account"].asString + "\t万元", shown(R.id.own_fy))
        val items = listOf(R.id.sbf_tx, R.id.clf_tx, R.id.ldf_tx, R.id.rlf_tx, R.id.zjf_tx, R.id.cshf_tx, R.id.clyf_tx, R.id.cqf_tx, R.id.qtf_tx, R.id.glf_tx, R.id.jxf_tx)
        // The eleven item views must show the raw field strings in the order of direct followed by
        // manage and performance, so the two lists have to be kept in step.
        assertEquals((direct.toList() + listOf("manage", "performance")).map { b[it].asString }, items.map { shown(it) })
    }

    @Test
    fun twoDetailScreensAndARecreatedOneKeepTheirOwnTabs() {
        val main = home()
        val rows = main.findViewById<RecyclerView>(R.id.kt_rv).rows()
        // Both rows are clicked before any screen is collected, so two detail activities are
        // started one after the other.
        rows[0].performClick()
        rows[1].performClick()
        // The two started screens are taken in start order, each inside laidOut.
        val details = List(2) { laidOut { next<SubjectDetailActivity>(main) } }
        for (d in details) {
            val code = d.intent.getStringExtra("subCode")
            // Each screen is matched to its own project through the code in its intent, so the
            // check fails if a screen shows the other subject's description.
            val description = server.data.projects.first { it.get("code").asString == code }.get("description").asString
            await("overview of $code") { d.texts().contains(description) }
        }
        // seed: P2 (row 0) has 11 related papers
        val p2 = details.first { it.intent.getStringExtra("subCode") == "P2" }
        // The controller holding the P2 screen is found by identity, recreate returns that same
        // controller, and get gives the new activity.
        val recreated = launched.first { it.get() === p2 }.recreate().get() as SubjectDetailActivity
        recreated.window.decorView.tap("关联论文")
        val rv = recreated.supportFragmentManager.fragments.first { it is SubAboutPaperFragment }.requireView() as RecyclerView
        // Expecting 11 rows means all of P2's papers arrive in the first page of 20, so no
        // load-more is needed.
        await("related papers") { rv.rows().size == 11 }
    }
}
