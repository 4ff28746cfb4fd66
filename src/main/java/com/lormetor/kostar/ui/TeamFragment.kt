/*
 * Builds the team screen: a ViewPager of four member-list pages under a tab indicator whose titles
 * come from a parallel list. The onBusiness override resets both lists and then runs init, which
 * fills them, attaches the pager adapter, styles the tab navigator and binds the tabs to pager
 * scrolling. setImmersionBar fits the title bar under the status bar and sets its text.
 */
package com.lormetor.kostar.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.lormetor.kostar.ui.team.CooperationUnitFragment
import com.lormetor.kostar.ui.team.GraduatedMemberFragment
import com.lormetor.kostar.ui.team.InternalMemberFragment
import com.lormetor.kostar.ui.team.PartnerMemberFragment
import com.gyf.immersionbar.ImmersionBar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TeamFragment : BaseFragment() {

    private lateinit var navigator: CommonNavigator

    private val mDataList: MutableList<String> = ArrayList()

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun setImmersionBar() {
        super.setImmersionBar()
        ImmersionBar.with(this).titleBar(requireView().findViewById(R.id.team_view))
            .init()
        requireView().findViewById<TextView>(R.id.tv_title).text  = "成员管理"

    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        // The fragment is a lazy singleton whose lists outlive its view, so without clearing, a
        // second call would append again and show eight tabs instead of four.
        mDataList.clear()
        fragments.clear()
        init()
    }

    private fun init() {
        mDataList.add("内部成员")
        mDataList.add("合作成员")
        mDataList.add("合作单位")
        mDataList.add("已毕业成员")

        // Order must match mDataList: page i gets title i, so reordering one list without the
        // other mislabels the tabs.
        fragments.add(InternalMemberFragment.instance)
        fragments.add(PartnerMemberFragment.instance)
        fragments.add(CooperationUnitFragment.instance)
        fragments.add(GraduatedMemberFragment.instance)

        val adapter = TabFragmentAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.vp).adapter = adapter
        // With four pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a member list.
        requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 3

        navigator = CommonNavigator(context)
        // Adjust mode spreads the tabs evenly across the indicator width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        val indictor = IndicatorAdapter(requireView().findViewById(R.id.vp), mDataList)
        navigator.adapter = indictor.normalColor(
            resources.getColor(R.color.color9, context?.theme)
        )
            .selectedColor(
                resources.getColor(R.color.color_a1, context?.theme)
            )
            .indicatorHeight(4f)
            .indicatorWidth(100f)
            .indicatorColor(resources.getColor(R.color.color_a1, context?.theme))
            .indicatorRadius(4f)

        requireView().findViewById<MagicIndicator>(R.id.liTab).navigator = navigator

        // Forwards pager scroll and selection to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.liTab),
            requireView().findViewById<ViewPager>(R.id.vp)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_team

    companion object {
        val instance: TeamFragment by lazy {
            TeamFragment()
        }
    }

}
