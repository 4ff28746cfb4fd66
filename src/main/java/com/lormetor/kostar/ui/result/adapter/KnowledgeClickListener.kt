/*
 * Opens the knowledge detail screen for a knowledge item when its view is clicked, but sends the
 * click through ClickAspect first. onClick builds a join point and reports it to the aspect. It
 * then wraps the listener, view and join point in KnowledgeClickClosure, which calls
 * onClickAroundBody when run.
 */
package com.lormetor.kostar.ui.result.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.KnowledgeList
import com.lormetor.kostar.ui.result.ResultKnowledgeDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class KnowledgeClickListener(
    private val adapter: KnowledgeAdapter2,
    private val item: KnowledgeList
) : View.OnClickListener {

    // The click is handed to ClickAspect, which decides whether the body runs.
    override fun onClick(v: View) {
        val point = Factory.makeJP(staticPart, this, this, v)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The order listener, view, join point must match the state indices 0, 1 and 2 that
        // KnowledgeClickClosure casts back.
        val args = arrayOf<Any>(this, v, point)
        aspect.filterClick(KnowledgeClickClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the companion is first loaded, so every listener instance shares one
         * static part.
         */
        init {
            val factory = Factory("KnowledgeAdapter2.kt", KnowledgeClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.result.adapter.KnowledgeAdapter2\$convert\$2",
                    "android.view.View", "it", "", "void"
                ), 74
            )
        }

        fun onClickAroundBody(listener: KnowledgeClickListener, view: View, point: JoinPoint) {
            val intent = Intent(listener.adapter.context, ResultKnowledgeDetailActivity::class.java)
            // The detail screen gets the knowledge code under the "resCode" extra, so that screen
            // must read this key.
            intent.putExtra("resCode", listener.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
