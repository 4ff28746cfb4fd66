/*
 * Holds the view helpers the list tests share for finding, tapping and settling, and checks the
 * home tab of MainActivity. That tab has a subject list and a result area whose content follows
 * the tab tapped above it. home signs in, launches and waits until the subject list has its three
 * rows, so each test starts from loaded data. The refresh test first renames server rows, then
 * expects a pull-to-refresh to bring back both new titles: the subject's and the selected IP
 * tab's.
 */
package com.lormetor.kostar.subject

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.Env
import com.lormetor.kostar.MainActivity
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.rows
import com.lormetor.kostar.texts
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The shown view whose text is t. */
fun View.byText(t: String): View? = when {
    // Hidden views and their subtrees are skipped, so text that sits only in a gone or invisible
    // part yields null. The search is depth-first and returns the first match.
    !isShown -> null
    this is TextView && text.toString() == t -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).byText(t) }
    else -> null
}

/** Clicks the nearest clickable view around the text t. */
fun View.tap(t: String) {
    var v: View = byText(t) ?: error("no \"$t\" in ${texts(this)}")
    // Climbs from the text view to the first ancestor that takes clicks, since a tab title may
    // carry its listener on a container.
    while (!v.hasOnClickListeners() && !v.isClickable) v = v.parent as View
    v.performClick()
}

/** Lets the main looper's clock run (refresh and load-more animations). */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))

/**
 * The first visible text of each row, which is its title.
 */
fun RecyclerView.titles() = rows().map { texts(it).first() }

/** Renames the server row whose key is old. */
fun List<JsonObject>.rename(key: String, old: String, new: String) = first { it.get(key).asString == old }.addProperty(key, new)

/** MainActivity's first tab once its three in-research subjects are shown. */
fun AppTest.home(): MainActivity {
    Env.signIn(server)
    val main = launch<MainActivity>()
    await("home subjects") { main.findViewById<RecyclerView>(R.id.kt_rv).rows().size == 3 }
    return main
}

@RunWith(AppRunner::class)
class HomeTest : AppTest() {
    private val sub = "柔性传感材料制备与应用"

    @Test
    fun showsTeamNoticesSubjectsAndResults() {
        val main = home()
        val lower = main.findViewById<View>(R.id.fr_layout)
        await("papers") { texts(lower).contains("可拉伸导电复合材料的制备") }
        assertTrue(main.texts().containsAll(listOf("智能材料研究团队", "欢迎新成员加入团队", "论文", "知识产权", "获奖登记", "查看更多论文 >")))
        val kt = main.findViewById<RecyclerView>(R.id.kt_rv)
        assertEquals(listOf(sub, "$sub 6", "$sub 10"), kt.titles())
        assertEquals("在研  |  2023.06.01-2025.05.31", texts(kt.rows()[0])[1])
        main.window.decorView.tap("获奖登记")
        await("awards") { texts(lower).contains("全国材料创新大赛") }
        assertTrue(main.texts().contains("查看更多获奖登记 >"))
        // Switching to the award tab replaces the paper rows in the same frame rather than adding
        // beside them.
        assertFalse(texts(lower).contains("可拉伸导电复合材料的制备"))
    }

    @Test
    fun pullToRefreshReloadsSubjectsAndSelectedResults() {
        val main = home()
        val lower = main.findViewById<View>(R.id.fr_layout)
        main.window.decorView.tap("知识产权")
        await("IP") { texts(lower).contains("柔性应变传感器及其制备方法") }
        server.data.projects.rename("name", sub, "新课题")
        server.data.props.rename("title", "柔性应变传感器及其制备方法", "新专利")
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.autoRefresh()
        settle()
        await("reloaded") { main.texts().containsAll(listOf("新课题", "新专利")) }
        // A second settle lets the finishing animation end after the new data arrives, so
        // isRefreshing is already false when asserted.
        settle()
        assertFalse(refresh.isRefreshing)
    }
}
