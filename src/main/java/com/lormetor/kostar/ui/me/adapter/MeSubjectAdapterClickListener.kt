/*
 * Opens the subject detail screen when a subject row is tapped. onClick wraps the call in a join
 * point, reports it to ClickAspect.lifecycleMethod and passes a closure to filterClick, which
 * decides whether onClickAroundBody0 runs. The static part is built once in the companion init.
 */
package com.lormetor.kostar.ui.me.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.SubList
import com.lormetor.kostar.ui.subject.SubjectDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class MeSubjectAdapterClickListener(val adapter: MeSubjectAdapter, val item: SubList): View.OnClickListener{


    // The click is routed through ClickAspect, which decides whether the body runs
    override fun onClick(view: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The array order must stay listener, view, join point, because the closure casts
        // state[0], state[1] and state[2] in that order.
        val args = arrayOf<Any?>(this, view, point)
        aspect.filterClick(MeSubjectAdapterClickClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("MeSubjectAdapter.kt", MeSubjectAdapterClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.lormetor.kostar.ui.me.adapter.MeSubjectAdapter\$convert\$2",
                    "android.view.View", "it", "", "void"), 72)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: MeSubjectAdapterClickListener, view: View?, point: JoinPoint) {
            // The subject is identified only by its code, passed under "subCode".
            var intent = Intent(listener.adapter.context, SubjectDetailActivity::class.java)
            intent.putExtra("subCode", listener.item.code)
            ActivityUtils.startActivity(intent)
        }
    }

}
