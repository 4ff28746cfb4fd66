package com.lormetor.kostar.base

import androidx.multidex.MultiDexApplication
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class App : MultiDexApplication() {

    /**
     * Runs once when App is loaded, so every SmartRefreshLayout created later gets a
     * ClassicsHeader and ClassicsFooter by default, and the @BusUtils.Bus receivers are registered.
     */
    companion object {
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context)
            }
            BusIndex.registerAll()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Logging stays disabled
        Logger.addLogAdapter(object : AndroidLogAdapter() {
            // Returning false for every priority and tag drops all output routed through this
            // adapter.
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }
}
