/*
 * Opens WebActivity for a link item when its view is clicked, but sends the click through
 * ClickAspect first. onClick builds a join point and reports it to the aspect. It then wraps the
 * listener, view and join point in AboutLinkClickClosure, which calls onClickAroundBody when run.
 */
package com.lormetor.kostar.ui.result.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.WebActivity
import com.lormetor.kostar.ui.common.UrlList
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AboutLinkClickListener(
    private val adapter: AboutLinkAdapter,
    private val item: UrlList
) : View.OnClickListener {

    // The click is handed to ClickAspect, which decides whether the body runs.
    override fun onClick(v: View) {
        val point = Factory.makeJP(staticPart, this, this, v)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The order listener, view, join point must match the state indices 0, 1 and 2 that
        // AboutLinkClickClosure casts back.
        val args = arrayOf<Any>(this, v, point)
        aspect.filterClick(AboutLinkClickClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the companion is first loaded, so every listener instance shares one
         * static part.
         */
        init {
            val factory = Factory("AboutLinkAdapter.kt", AboutLinkClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.result.adapter.AboutLinkAdapter\$convert\$1",
                    "android.view.View", "it", "", "void"
                ), 33
            )
        }

        fun onClickAroundBody(listener: AboutLinkClickListener, view: View, point: JoinPoint) {
            val intent = Intent(listener.adapter.context, WebActivity::class.java)
            // The link travels under the "url" extra, so the receiving screen must read that key.
            intent.putExtra("url", listener.item.link)
            ActivityUtils.startActivity(intent)
        }
    }
}
