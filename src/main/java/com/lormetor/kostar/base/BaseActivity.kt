/*
 * Base screen that locks portrait, inflates the subclass's layout, applies an immersive title bar
 * and then calls onBusiness. Subclasses can opt in to bus events with registerBus, which onDestroy
 * undoes, and to a double-back-to-exit rule through isExit.
 */
package com.lormetor.kostar.base

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseActivity : SupportActivity() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onBusiness(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutId())
        // Runs after setContentView so a statusView override can return a view from the inflated
        // layout; onBusiness runs last, once the layout and bar are ready.
        setImmersionBar()
        onBusiness(savedInstanceState)
    }

    protected open fun statusView(): View? {
        return null
    }

    protected open fun setImmersionBar() {
        if (statusView() != null) {
            ImmersionBar.with(this).titleBar(statusView()!!).init()
        }
    }

    /**
     * Set only by registerBus, so onDestroy unregisters just the screens that registered.
     */
    private var isBusRegister = false

    protected fun registerBus() {
        BusUtils.register(this)
        isBusRegister = true
    }

    override fun onDestroy() {
        if (isBusRegister) {
            BusUtils.unregister(this)
        }
        super.onDestroy()
    }

    private var exitTime = 0L

    protected open fun isExit(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isExit() && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first back press always toasts; a second press 1500 ms
            // later finishes every activity, while one 2500 ms later toasts again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShort("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }

}
