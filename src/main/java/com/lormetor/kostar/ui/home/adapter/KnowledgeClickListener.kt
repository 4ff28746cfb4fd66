/*
 * Opens the knowledge detail screen for a clicked row, leaving ClickAspect to decide whether the
 * body runs. onClick makes a join point from the shared static part, reports it to
 * lifecycleMethod, and passes filterClick a KnowledgeClickClosure. When that closure runs,
 * onClickAroundBody0 starts ResultKnowledgeDetailActivity from the adapter's context, with the
 * item's code as resCode.
 */
package com.lormetor.kostar.ui.home.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.KnowledgeList
import com.lormetor.kostar.ui.result.ResultKnowledgeDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class KnowledgeClickListener(val adapter: KnowledgeAdapter, val item: KnowledgeList) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The click aspect decides whether the actual click body runs
        val point = Factory.makeJP(ajcTjp0, this, this, view)
        // Every click reaches lifecycleMethod first; only after that is the closure handed to
        // filterClick.
        ClickAspect.aspectOf().lifecycleMethod(point)
        ClickAspect.aspectOf().filterClick(
            KnowledgeClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Static join point describing onClick for the click aspect
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Runs once per class load; every listener shares the resulting static part.
         */
        init {
            val factory = Factory("KnowledgeAdapter.kt", KnowledgeClickListener::class.java)
            ajcTjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.home.adapter.KnowledgeAdapter\$convert\$2",
                    "android.view.View", "it", "", "void"
                ), 74
            )
        }

        /**
         * Builds the detail intent from the listener's adapter context and item code; the view and
         * join point are not read.
         */
        @JvmStatic
        fun onClickAroundBody0(self: KnowledgeClickListener, view: View?, point: JoinPoint?) {
            val intent = Intent(self.adapter.context, ResultKnowledgeDetailActivity::class.java)
            intent.putExtra("resCode", self.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
