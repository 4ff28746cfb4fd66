/*
 * An androidx.startup initializer with no dependencies that starts crash reporting with the
 * context and returns a new CrashReport.
 */
package com.lormetor.kostar.base.initializer

import android.content.Context
import androidx.startup.Initializer
import com.tencent.bugly.crashreport.CrashReport

class BugInit : Initializer<CrashReport> {
    override fun create(context: Context): CrashReport {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
        return CrashReport()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

}
