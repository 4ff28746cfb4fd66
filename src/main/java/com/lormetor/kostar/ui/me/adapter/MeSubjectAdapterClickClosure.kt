package com.lormetor.kostar.ui.me.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MeSubjectAdapterClickClosure(args: Array<Any?>) : AroundClosure(args) {
    /**
     * Uses the constructor's state array, ordered listener, view, join point. args is ignored.
     */
    override fun run(args: Array<Any?>?): Any? {
        val objects = state
        MeSubjectAdapterClickListener.onClickAroundBody0(objects[0] as MeSubjectAdapterClickListener, objects[1] as View?, objects[2] as JoinPoint)
        return null
    }
}
