/*
 * Backs a ViewPager with a fixed list of fragments, one page each; FragmentPagerAdapter calls
 * getItem only when that page's fragment is not already in the manager.
 */
package com.lormetor.kostar.ui.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per fragment, in list order.
 */
class TabFragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
