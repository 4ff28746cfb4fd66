/*
 * Shows two swipeable list pages under a tab strip: papers first, intellectual property second.
 * onBusiness calls registerBus and then initChild. initChild fills the title list and the fragment
 * list in the same order, gives the fragments to the ViewPager and builds the tab strip from the
 * titles. When either page loads its first page of results, it posts both counts under "rs_total",
 * and total then rewrites the two titles and redraws the strip.
 */
package com.lormetor.kostar.ui.research

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.lormetor.kostar.ui.common.data.TotalRs

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ResearchActivity: BaseActivity() {
    private lateinit var navigator: CommonNavigator

    /**
     * Tab titles; index 0 labels the paper page and index 1 the knowledge page, matching the order
     * in fragments.
     */
    private val mDataList: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    override fun getLayoutId(): Int = R.layout.activity_research
    override fun statusView(): View {
        val shView = findViewById<View>(R.id.sh_view)
        val statusTitle = findViewById<TextView>(R.id.status_title)
        statusTitle.text = "研究库"
        val backIv = findViewById<ImageView>(R.id.back_iv)
        //返回
        backIv.setOnClickListener {
            finish()
        }
        return shView
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        registerBus()
        initChild()
    }

    private fun initChild(){
        mDataList.add("论文")
        mDataList.add("知识产权")
        // A new pair of fragments for each opening of this screen.
        fragments.add(ResearchPaperFragment.instance)
        fragments.add(ResearchKnowledgeFragment.instance)

        val fragmentAdapter = TabFragmentAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).apply {
            adapter = fragmentAdapter
        }
        navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = IndicatorAdapter(findViewById<ViewPager>(R.id.vp),mDataList)
            .normalColor(resources.getColor(R.color.color9,theme))
            .selectedColor(resources.getColor(R.color.color_a1,theme))
            .indicatorHeight(4f)
            .indicatorWidth(100f)
            .indicatorColor(resources.getColor(R.color.color_a1,theme))
            .indicatorRadius(4f)

        // Inside apply, a plain navigator refers to the MagicIndicator's own property, so the
        // qualified name is needed to reach the activity's field.
        findViewById<MagicIndicator>(R.id.rsTab).apply {
            navigator = this@ResearchActivity.navigator
        }

        // Binds the strip to the pager so the highlighted tab follows swipes and a tab tap changes
        // the page.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.rsTab), findViewById<ViewPager>(R.id.vp))
    }

    @BusUtils.Bus(tag = "rs_total")
    fun total(totalNum: TotalRs){
        // For example, paperAll 12 and propertyAll 5 give the titles "论文(12)" and "知识产权(5)".
        mDataList[0] = "论文(${totalNum.paperAll})"
        mDataList[1] = "知识产权(${totalNum.propertyAll})"

        // navigator is lateinit and set only in initChild, so this handler must not run before
        // initChild has run.
        navigator.notifyDataSetChanged()
    }
}
