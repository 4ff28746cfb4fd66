/*
 * Keeps four tab fragments in a fixed array indexed FIRST to FOURTH and switches between them from
 * the bottom bar. On a fresh start it loads the shared instances into R.id.fragment, with the
 * first one shown. When ResearchFragment is already a child, as after a state restore, it fills
 * the array from the existing children instead. The bar listener then shows the fragment at the
 * new position and hides the one at the old position.
 */
package com.lormetor.kostar

import android.os.Bundle
import android.view.View
import com.chaychan.library.BottomBarLayout
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.ui.GroupFragment
import com.lormetor.kostar.ui.MeFragment
import com.lormetor.kostar.ui.ResearchFragment
import com.lormetor.kostar.ui.TeamFragment

class MainFragment : BaseFragment(){
    private val fragments = arrayOfNulls<BaseFragment>(4)

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {

        val findChildFragment = findChildFragment(ResearchFragment::class.java)
        if (findChildFragment == null) {
            fragments[FIRST] = ResearchFragment.instance
            fragments[SECOND] = GroupFragment.instance
            fragments[THIRD] = TeamFragment.instance
            fragments[FOURTH] = MeFragment.instance
            loadMultipleRootFragment(R.id.fragment, FIRST, * fragments)
        } else {
            fragments[FIRST] = findChildFragment
            fragments[SECOND] = findChildFragment<GroupFragment>(GroupFragment::class.java)
            fragments[THIRD] = findChildFragment<TeamFragment>(TeamFragment::class.java)
            fragments[FOURTH] = findChildFragment<MeFragment>(MeFragment::class.java)
        }
        val bottomBarLayout = this.view!!.findViewById<BottomBarLayout>(R.id.btm_bar)
        // Bar positions are used directly as array indexes, so the bar's item order must match
        // FIRST to FOURTH.
        bottomBarLayout.setOnItemSelectedListener { bottomBarItem, previousPosition, currentPosition ->
            showHideFragment(fragments[currentPosition], fragments[previousPosition])
        }

    }


    companion object {
        const val FIRST = 0
        const val SECOND = 1
        const val THIRD = 2
        const val FOURTH = 3
        val instance : MainFragment by lazy {
            MainFragment()
        }


    }
}
