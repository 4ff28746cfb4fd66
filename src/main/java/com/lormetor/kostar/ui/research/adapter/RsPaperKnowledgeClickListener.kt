/*
 * Handles clicks on a SubAboutList item by routing them through ClickAspect before opening a
 * detail screen. onClick builds a join point from the shared static part, reports it to
 * lifecycleMethod, and then hands filterClick a closure. The navigation itself is in
 * onClick_aroundBody0, which is reached only through RsPaperKnowledgeClickClosure. A taskType of 1
 * opens RsPaperDetailActivity, and any other value opens RsKnowledgeDetailActivity, with the
 * item's taskId as an extra.
 */
package com.lormetor.kostar.ui.research.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.research.RsKnowledgeDetailActivity
import com.lormetor.kostar.ui.research.RsPaperDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class RsPaperKnowledgeClickListener(private val adapter: RsPaperKnowledgeAdapter, private val item :SubAboutList) : View.OnClickListener {
    override fun onClick(view: View) {
        // route the click through ClickAspect, which decides whether the body runs
        val point = Factory.makeJP(clickJoinPoint, this, this, view)
        // lifecycleMethod receives the join point before filterClick does, and both calls use the
        // same ClickAspect singleton.
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        aspect.filterClick(RsPaperKnowledgeClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * The static part is built once in the companion init and shared by every listener
         * instance.
         */
        private val clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("RsPaperKnowledgeAdapter.kt", RsPaperKnowledgeClickListener::class.java)
            // This describes this class's onClick(View) as a method-execution join point, and the
            // declaring type and parameter type strings name this class and View.
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.lormetor.kostar.ui.research.adapter.RsPaperKnowledgeClickListener", "android.view.View", "it",
                    "", "void"
                ), 99
            )
        }

        fun onClick_aroundBody0(listener: RsPaperKnowledgeClickListener, view: View, point: JoinPoint) {
            // The adapter's context is used to build the Intent, and the target activity depends
            // only on whether taskType equals 1.
            val intent = Intent(listener.adapter.context, if (listener.item.taskType==1) RsPaperDetailActivity::class.java else  RsKnowledgeDetailActivity::class.java)
            intent.putExtra("taskId",listener.item.taskId)
            ActivityUtils.startActivity(intent)
        }
    }
}
