/*
 * Hosts the shared MainFragment in frame_layout. It loads the fragment only when findFragment
 * finds none, so a recreated activity does not add a second copy. isExit returns true for this
 * screen.
 */
package com.lormetor.kostar

import android.os.Bundle
import com.lormetor.kostar.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class MainActivity : BaseActivity(){
    override fun setImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun onBusiness(savedInstanceState: Bundle?) {

        val findFragment = findFragment(MainFragment::class.java)
        if (findFragment == null) {
            loadRootFragment(R.id.frame_layout, MainFragment.instance)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isExit(): Boolean {
        return true
    }
}
