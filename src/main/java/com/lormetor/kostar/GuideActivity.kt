/*
 * Shows four guide images in a banner with fading page changes and a circle indicator. The
 * adapter's button on the last page calls goAway. goAway clears the "guide" flag in GoKV, so
 * WelActivity skips this screen on later launches, and then opens login. Pressing back here
 * finishes every activity.
 */
package com.lormetor.kostar

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.utils.GoKV
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

class GuideActivity : BaseActivity() {

    private val images = listOf(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4)
    override fun setImmersionBar() {
        super.setImmersionBar()
        ImmersionBar.with(this)
            .init()
    }
    override fun onBusiness(savedInstanceState: Bundle?) {
        val banner = findViewById<Banner<Int, GuideAdapter>>(R.id.banner)
        //自动调用生命周期方法
        banner.addBannerLifecycleObserver(this)
        //动态页面切换
        banner.setPageTransformer(AlphaPageTransformer())
        val adapter = GuideAdapter(images)
        adapter.setListener { goAway() }
        banner.setAdapter(adapter)
        banner.setIndicator(CircleIndicator(this))

    }

    private fun goAway() {
        // WelActivity reads this key with a default of true, so only this write stops the guide
        // from showing again.
        GoKV.putBoolean("guide", false)
        startActivity(Intent(this, LoginActivity::class.java))

    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // Leaving the guide with back closes the whole activity stack instead of returning to an
        // earlier screen.
        ActivityUtils.finishAllActivities()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }



}
