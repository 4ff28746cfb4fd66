/*
 * Displays a web page in a WebView. The intent's "url" extra is loaded with GET, or it is sent by
 * POST with the "postData" extra as the body when that extra is non-empty.
 */
package com.lormetor.kostar

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.lormetor.kostar.base.BaseActivity

class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun statusView(): View? = findViewById(R.id.web_bar)

    override fun onBusiness(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        // A missing "url" extra is loaded as an empty string.
        val url = intent.getStringExtra("url") ?: ""
        // postData is a form-encoded String, e.g. "nickname=..&avatar=..&openid=..".
        val postData = intent.getStringExtra("postData")
        findViewById<WebView>(R.id.web).apply {
            if (postData.isNullOrEmpty()) {
                loadUrl(url)
            } else {
                postUrl(url, postData.toByteArray())
            }
        }
    }
}
