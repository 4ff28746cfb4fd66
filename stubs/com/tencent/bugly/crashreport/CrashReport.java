// Stand-in for Tencent Bugly's CrashReport (uploads crashes to its maker's server): here nothing is collected or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
