/*
 * Handles a tap on a paper or knowledge row. onClick builds a join point for the call and reports
 * it to ClickAspect.lifecycleMethod. It then gives ClickAspect.filterClick a closure that runs
 * onClickAroundBody0 if the aspect invokes it. The join point's static part is built once, in the
 * companion init, and shared by every click.
 */
package com.lormetor.kostar.ui.me.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.research.RsKnowledgeDetailActivity
import com.lormetor.kostar.ui.research.RsPaperDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MePaperKnowledgeAdapterClickListener(val adapter: MePaperKnowledgeAdapter, val item: SubAboutList): View.OnClickListener {

    // The click is routed through ClickAspect, which decides whether the body runs
    override fun onClick(view: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The order must match the indexes the closure casts: 0 is the listener, 1 the view, 2 the
        // join point.
        val args = arrayOf<Any?>(this, view, point)
        aspect.filterClick(MePaperKnowledgeAdapterClickClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("MePaperKnowledgeAdapter.kt", MePaperKnowledgeAdapterClickListener::class.java)
            // Describes an execution of onClick(View) on the adapter's convert lambda class. It is
            // created once when the class loads.
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.lormetor.kostar.ui.me.adapter.MePaperKnowledgeAdapter\$convert\$2", "android.view.View", "it", "",
                    "void"), 96)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: MePaperKnowledgeAdapterClickListener, view: View?, point: JoinPoint) {
            var intent:Intent
            // Only taskType 1 opens the paper detail; any other value, including 0, opens the
            // knowledge detail.
            if(listener.item.taskType != 1){
                intent = Intent(listener.adapter.context, RsKnowledgeDetailActivity::class.java)
            }else{
                intent = Intent(listener.adapter.context, RsPaperDetailActivity::class.java)
            }

            // Both destinations receive the row's taskId under the key "taskId", and the
            // listener's adapter context is used to build the intent.
            intent.putExtra("taskId", listener.item.taskId)
            ActivityUtils.startActivity(intent)
        }
    }


}
