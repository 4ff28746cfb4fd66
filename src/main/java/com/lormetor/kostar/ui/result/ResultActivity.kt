/*
 * Shows a results library screen with three tabs, for papers, intellectual property and award
 * registrations. Each tab is a fragment in a ViewPager, and a MagicIndicator navigator is bound to
 * that pager. onBusiness calls registerBus, reads which tab to open from the intent, then builds
 * the titles and fragments in the same order. Later, a bus event tagged "res_total" rewrites the
 * three titles with counts and refreshes the navigator.
 */
package com.lormetor.kostar.ui.result

import com.blankj.utilcode.util.BusUtils
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.lormetor.kostar.ui.common.data.TotalResult

import kotlinx.android.synthetic.main.activity_result.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ResultActivity : BaseActivity() {
    /**
     * Tab to open first, taken from the "index" extra; it is 0 when the extra is absent.
     */
    private var index = 0
    private lateinit var navigator: CommonNavigator
    /**
     * Tab titles by position, matching the order of fragments; total() overwrites them by index 0
     * to 2.
     */
    private val mDataList: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()


    override fun getLayoutId(): Int = R.layout.activity_result
    override fun statusView(): View? {
        return res_view.apply {
            status_title.text = "成果库"
            back_iv.setOnClickListener { finish() }
        }
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        registerBus()
        // Read before initChild, which ends by selecting this tab.
        index = intent.getIntExtra("index", 0)
        initChild()
    }

    //Fragment初始化
    private fun initChild() {
        mDataList.add("论文");
        mDataList.add("知识产权");
        mDataList.add("获奖登记");
        fragments.add(PaperFragment2.instance)
        fragments.add(KnowledgeFragment2.instance)
        fragments.add(AwardFragment2.instance)
        val adapter = TabFragmentAdapter(this.supportFragmentManager, fragments)
        vp.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive while off screen.
        vp.offscreenPageLimit = 2
        navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = IndicatorAdapter(vp, mDataList)
            .normalColor(resources.getColor(R.color.color9, theme))
            .selectedColor(resources.getColor(R.color.color_a1, theme))
            .indicatorHeight(4f)
            .indicatorWidth(100f)
            .indicatorColor(resources.getColor(R.color.color_a1, theme))
            .indicatorRadius(4f)
        magic_tab.navigator = navigator
        ViewPagerHelper.bind(magic_tab, vp)
        // Set after bind, so the page change reaches the indicator through the listener it
        // attached.
        vp.currentItem = index
    }

    //更新navigator的数量
    @BusUtils.Bus(tag = "res_total")
    fun total(totalNum: TotalResult) {
        // Needs initChild to have run first: three entries and an initialized navigator. Titles
        // are replaced rather than appended, so repeated events do not stack counts. For example,
        // paper = 12 gives "论文(12)".
        mDataList[0] = "论文(${totalNum.paper})"
        mDataList[1] = "知识产权(${totalNum.property})"
        mDataList[2] = "获奖登记(${totalNum.prize})"
        navigator.notifyDataSetChanged()
    }

    fun onResClick(view: View) {
    }
}
