/*
 * Handles a click on a meeting row by opening GroupMeetDetailActivity with the row's code, but
 * sends the click through ClickAspect instead of starting the activity directly. A static join
 * point describing onClick is built once when the companion object is initialised. Each click
 * makes a runtime join point from it and reports it to the aspect's lifecycleMethod. It then hands
 * filterClick a GroupMeetClickClosure, whose run() calls onClick_aroundBody0 to do the navigation.
 */
package com.lormetor.kostar.ui.group.adapter

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.GroupMeetList
import com.lormetor.kostar.ui.group.GroupMeetDetailActivity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class GroupMeetClickListener(
    private val adapter: GroupMeetAdapter,
    private val item: GroupMeetList
) : View.OnClickListener {
    companion object {
        /**
         * Null until preClinit runs in the companion init, which happens before any onClick can
         * read it.
         */
        private var clickJoinPoint:JoinPoint.StaticPart? = null
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory  = Factory("GroupMeetAdapter.kt",GroupMeetClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.lormetor.kostar.ui.group.adapter.GroupMeetAdapter\$convert\$2", "android.view.View", "it", "", "void"),
                    101)
        }
        @JvmStatic
        fun onClick_aroundBody0(listener:GroupMeetClickListener,view:View?, joinPoint:JoinPoint){
            ActivityUtils.startActivity(Intent(listener.adapter.context, GroupMeetDetailActivity::class.java).apply {
                putExtra("code", listener.item.code)
            })
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        ClickAspect.aspectOf().lifecycleMethod(joinPoint)
        val aspect = ClickAspect.aspectOf()
        aspect.filterClick(
            GroupMeetClickClosure(arrayOf(this, view, joinPoint))
                .linkClosureAndJoinPoint(69648)
        )
    }
}
