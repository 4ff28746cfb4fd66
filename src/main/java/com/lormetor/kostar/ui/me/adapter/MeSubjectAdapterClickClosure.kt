/*
 * Keeps the listener, the view and the join point as state. When run, it forwards them to the
 * subject listener's onClickAroundBody0 and returns null.
 */
package com.lormetor.kostar.ui.me.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MeSubjectAdapterClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        MeSubjectAdapterClickListener.onClickAroundBody0(state[0] as MeSubjectAdapterClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
