/*
 * Shows the group-meeting screen as four tabs: pending, arranged, completed and all meetings. Each
 * tab is a ViewPager page backed by a shared child fragment instance. onBusiness registers the
 * bus, clears the tab lists and runs init, which builds the pager adapter and the CommonNavigator
 * titles, then binds the MagicIndicator to the pager. Counts arrive through the "group_total" bus
 * event, which rewrites the titles in place and refreshes the navigator.
 */
package com.lormetor.kostar.ui

import com.blankj.utilcode.util.BusUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter4
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.lormetor.kostar.ui.common.data.TotalGroup
import com.lormetor.kostar.ui.group.AllGroupFragment
import com.lormetor.kostar.ui.group.ArrangeFragment
import com.lormetor.kostar.ui.group.CompletedFragment
import com.lormetor.kostar.ui.group.InArrangeFragment
import com.gyf.immersionbar.ImmersionBar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class GroupFragment : BaseFragment() {
    companion object {
        /**
         * Created lazily once and then reused, so every caller shares one fragment and its lists
         * outlive each view.
         */
        val instance by lazy { GroupFragment() }
    }

    private lateinit var navigator: CommonNavigator
    /**
     * Tab titles are matched to fragments by index: 0 is pending, 1 arranged, 2 completed and 3
     * all.
     */
    private val mDataList = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    override fun setImmersionBar() {
        super.setImmersionBar()
        // The view!! calls need the fragment's view to exist, so this must run only after the
        // layout is inflated.
        view!!.findViewById<TextView>(R.id.tv_title).text = "组会秘书"
        ImmersionBar.with(this)
                .apply {
                    titleBar(view!!.findViewById(R.id.group_view))
                }
                .init()
    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
        // Both lists are cleared first because the singleton keeps them across view recreations;
        // without this, a second onBusiness would append four more tabs.
        mDataList.clear();fragments.clear();
        init()
    }

    private fun init() {
        mDataList.add("待安排")
        mDataList.add("已安排")
        mDataList.add("已完成")
        mDataList.add("全部组会")
        // Child pages are singletons too, so the same instances are handed to each new adapter.
        fragments.add(InArrangeFragment.instance)
        fragments.add(ArrangeFragment.instance)
        fragments.add(CompletedFragment.instance)
        fragments.add(AllGroupFragment.instance)
        val tabFragmentAdapter = TabFragmentAdapter(childFragmentManager, fragments)
        view!!.findViewById<ViewPager>(R.id.vp).adapter = tabFragmentAdapter
        // With four pages, a limit of 3 keeps every other page alive beside the current one, so
        // switching tabs does not recreate them.
        view!!.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 3
        navigator = CommonNavigator(context)
        // Adjust mode spreads the four titles across the available width instead of scrolling
        // them.
        navigator.setAdjustMode(true)
        navigator.adapter = IndicatorAdapter4(view!!.findViewById(R.id.vp), mDataList).apply {
            normalColor(resources.getColor(R.color.color9, context?.theme))
            selectedColor(resources.getColor(R.color.color_a1, context?.theme))
            indicatorHeight(4f)
            indicatorWidth(100f)
            indicatorColor(resources.getColor(R.color.color_a1, context?.theme))
            indicatorRadius(4f)
        }
        view!!.findViewById<MagicIndicator>(R.id.group_tab).navigator = navigator
        // Binding makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(view!!.findViewById(R.id.group_tab), view!!.findViewById(R.id.vp))
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    /**
     * Receives counts posted under "group_total". This works only after registerBus in onBusiness
     * and after init has set navigator, because reading the lateinit field before then throws.
     */
    @BusUtils.Bus(tag = "group_total")
    fun total(total: TotalGroup) {
        // Each title keeps its base text and appends its count, so begin = 3 makes tab 0 read
        // "待安排(3)". A later event overwrites the title rather than appending again.
        mDataList[0] = "待安排(${total.begin})"
        mDataList[1] = "已安排(${total.doing})"
        mDataList[2] = "已完成(${total.end})"
        mDataList[3] = "全部组会(${total.all})"
        navigator.notifyDataSetChanged()
    }
}
