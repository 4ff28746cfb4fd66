/*
 * Holds the listener, the clicked view and the join point in its state array. When run, it passes
 * them to onClickAroundBody0 and returns null.
 */
package com.lormetor.kostar.ui.me.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class MePaperKnowledgeAdapterClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        MePaperKnowledgeAdapterClickListener.onClickAroundBody0(state[0] as MePaperKnowledgeAdapterClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
