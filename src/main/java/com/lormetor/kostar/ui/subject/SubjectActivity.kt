/*
 * Shows subjects in three tabs: a ViewPager holding three fragment instances, bound to a
 * MagicIndicator tab strip whose titles come from mDataList. onBusiness reads the starting page
 * from the intent, calls registerBus, then builds the pager and tabs in initChild. Two bus events
 * change shared state. "subject_screen" stores filter values that onSubClick later passes to
 * ScreenActivity. "totalNum" rewrites the tab titles with counts, which relies on initChild having
 * already set navigator.
 */
package com.lormetor.kostar.ui.subject

import com.blankj.utilcode.util.BusUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.lormetor.kostar.ui.common.data.TotalSubject
import com.lormetor.kostar.ui.subject.data.Screen

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SubjectActivity : BaseActivity() {

    /**
     * Tab titles in the same order as fragments; totalNum overwrites indexes 0 to 2 in place, so
     * the list must already hold three entries.
     */
    private val mDataList = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()
    private lateinit var navigator: CommonNavigator
    /**
     * Initial tab index from the "pager" extra, defaulting to 0, the "全部" tab.
     */
    private var pager = 0
    /**
     * Latest filter values from the "subject_screen" event, forwarded as extras when
     * ScreenActivity is opened.
     */
    private var teamCode: String? = null
    private var teamInt: Int = 0
    private var join: Int = 0

    override fun getLayoutId() = R.layout.activity_subject

    override fun statusView(): View = findViewById<View>(R.id.sub_view).apply {
        this@SubjectActivity.findViewById<TextView>(R.id.status_title).text = "课题库"
        this@SubjectActivity.findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        this@SubjectActivity.findViewById<ImageView>(R.id.app_add).setOnClickListener {
            startActivity(
                Intent(
                    this@SubjectActivity,
                    AddSubjectActivity::class.java
                )
            )
        }
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        pager = intent.getIntExtra("pager", 0)
        registerBus()
        initChild()
    }

    private fun initChild() {
        mDataList.add("全部")
        mDataList.add("在研课题")
        mDataList.add("已结项课题")

        fragments.add(SubjectFragment.instance)
        fragments.add(StudySubjectFragment.instance)
        fragments.add(CompletedSubjectFragment.instance)

        val adapter = TabFragmentAdapter(
            supportFragmentManager,
            fragments
        )

        findViewById<ViewPager>(R.id.vp).adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        //初始化
        navigator = CommonNavigator(this)
        navigator.let {
            it.isAdjustMode = true

            it.adapter = IndicatorAdapter(findViewById<ViewPager>(R.id.vp), mDataList)
                .normalColor(resources.getColor(R.color.color9, theme))
                .selectedColor(resources.getColor(R.color.color_a1, theme))
                .indicatorHeight(4F)
                .indicatorWidth(100F)
                .indicatorColor(resources.getColor(R.color.color_a1, theme))
                .indicatorRadius(4F)
        }

        findViewById<MagicIndicator>(R.id.magic_tab).navigator = navigator
        //绑定
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_tab), findViewById<ViewPager>(R.id.vp))
        // Set after binding so the tab strip also moves to the starting page.
        findViewById<ViewPager>(R.id.vp).currentItem = pager
    }


    /**
     * Only R.id.lin reacts: the current filter goes into a Bundle, and run returns the Intent
     * built by also, which is then started.
     */
    fun onSubClick(view: View) {
        when (view.id) {
            R.id.lin -> {
                startActivity(Bundle().run {
                    this.putInt("join", join)
                    this.putString("teamCode", teamCode)
                    this.putInt("teamInt", teamInt)
                    Intent(this@SubjectActivity, ScreenActivity::class.java).also { intent ->
                        intent.putExtras(this)
                    }
                })
            }
        }
    }

    @BusUtils.Bus(tag = "subject_screen")
    fun onScreen(screen: Screen) {
        join = screen.join
        teamCode = screen.teamCode
        teamInt = screen.teamInt
    }

    @BusUtils.Bus(tag = "totalNum")
    fun totalNum(totalNum: TotalSubject) {
        // Each title gains its count; for example, all = 12 gives "全部(12)". notifyDataSetChanged
        // then redraws the tabs with the new titles.
        mDataList[0] = "全部(${totalNum.all})"
        mDataList[1] = "在研课题(${totalNum.doing})"
        mDataList[2] = "已结项课题(${totalNum.end})"
        navigator.notifyDataSetChanged()
    }
}
