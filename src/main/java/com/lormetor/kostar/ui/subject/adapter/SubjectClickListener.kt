/*
 * Opens SubjectDetailActivity for one SubList item on click, sending the click through
 * ClickAspect. onClick makes a JoinPoint from the shared static part, with the listener as this
 * and target and the view as argument, and passes it to lifecycleMethod. It then gives filterClick
 * a closure holding listener, view and point. Running that closure calls onClick_aroundBody0,
 * which starts the screen.
 */
package com.lormetor.kostar.ui.subject.adapter

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.SubList
import com.lormetor.kostar.ui.subject.SubjectDetailActivity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SubjectClickListener constructor(private val adapter: SubjectAdapter, private val item: SubList) : View.OnClickListener {

    override fun onClick(it: View) {
        // The click body only runs if ClickAspect lets the closure proceed
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        ClickAspect.aspectOf().lifecycleMethod(point)
        val aspect = ClickAspect.aspectOf()
        // The state order must match the casts in SubjectClickClosure.run.
        aspect.filterClick(SubjectClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            // The static part is created once, when the companion loads, and every
            // SubjectClickListener reuses it in onClick.
            val factory = Factory("SubjectAdapter.kt", SubjectClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.lormetor.kostar.ui.subject.adapter.SubjectClickListener",
                    "android.view.View", "it", "", "void"), 80)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: SubjectClickListener, view: View, point: JoinPoint) {
            // The item's code travels under the key "subCode". The Intent uses the adapter's
            // context.
            val intent = Intent(listener.adapter.context, SubjectDetailActivity::class.java)
            intent.putExtra("subCode", listener.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
