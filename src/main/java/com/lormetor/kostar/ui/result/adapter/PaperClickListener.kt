/*
 * Opens the paper detail screen for a paper item when its view is clicked, but sends the click
 * through ClickAspect first. onClick builds a join point and reports it to the aspect. It then
 * wraps the listener, view and join point in PaperClickClosure, which calls onClickAroundBody when
 * run.
 */
package com.lormetor.kostar.ui.result.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.LunWenList
import com.lormetor.kostar.ui.result.ResultPaperDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PaperClickListener(
    private val adapter: PaperAdapter2,
    private val item: LunWenList
) : View.OnClickListener {

    // The click is handed to ClickAspect, which decides whether the body runs.
    override fun onClick(v: View) {
        val point = Factory.makeJP(staticPart, this, this, v)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The order listener, view, join point must match the state indices 0, 1 and 2 that
        // PaperClickClosure casts back.
        val args = arrayOf<Any>(this, v, point)
        aspect.filterClick(PaperClickClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the companion is first loaded, so every listener instance shares one
         * static part.
         */
        init {
            val factory = Factory("PaperAdapter2.kt", PaperClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.result.adapter.PaperAdapter2\$convert\$2",
                    "android.view.View", "it", "", "void"
                ), 104
            )
        }

        fun onClickAroundBody(listener: PaperClickListener, view: View, point: JoinPoint) {
            val intent = Intent(listener.adapter.context, ResultPaperDetailActivity::class.java)
            // The detail screen gets the paper code under the "resCode" extra, so that screen must
            // read this key.
            intent.putExtra("resCode", listener.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
