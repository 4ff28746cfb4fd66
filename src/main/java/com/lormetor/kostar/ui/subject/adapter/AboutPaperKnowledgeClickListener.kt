/*
 * Opens the paper or knowledge detail screen for one SubAboutList item when its view is clicked,
 * sending the click through ClickAspect first. onClick builds a JoinPoint from the shared static
 * part, with this listener as both this and target and the view as argument, and hands it to
 * lifecycleMethod. It then packs listener, view and point into a closure for filterClick. When
 * that closure runs, it calls onClick_aroundBody0, which uses the adapter's context and the item
 * to build and start the Intent.
 */
package com.lormetor.kostar.ui.subject.adapter

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.research.RsKnowledgeDetailActivity
import com.lormetor.kostar.ui.research.RsPaperDetailActivity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AboutPaperKnowledgeClickListener constructor(private val adapter: AboutPaperKnowledgeAdapter, private val item: SubAboutList) : View.OnClickListener {

    override fun onClick(it: View) {
        // The click body only runs if ClickAspect lets the closure proceed
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The state order must match the casts in AboutPaperKnowledgeClickClosure.run.
        aspect.filterClick(AboutPaperKnowledgeClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AboutPaperKnowledgeAdapter.kt", AboutPaperKnowledgeClickListener::class.java)
            // Built once, when the companion loads, and shared by every listener instance: it
            // describes onClick taking a View named it and returning void.
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.lormetor.kostar.ui.subject.adapter.AboutPaperKnowledgeClickListener", "android.view.View", "it",
                    "", "void"), 53)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AboutPaperKnowledgeClickListener, view: View, point: JoinPoint) {
            // A taskType of 1 opens RsPaperDetailActivity, and any other value, such as 2, opens
            // RsKnowledgeDetailActivity. Both screens get the item's taskId under the key
            // "taskId".
            val intent = Intent(listener.adapter.context, if (listener.item.taskType == 1) {
                RsPaperDetailActivity::class.java
            } else {
                RsKnowledgeDetailActivity::class.java
            })
            intent.putExtra("taskId", listener.item.taskId)
            ActivityUtils.startActivity(intent)
        }
    }
}
