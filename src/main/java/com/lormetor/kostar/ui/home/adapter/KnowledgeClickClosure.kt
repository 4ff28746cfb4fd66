/*
 * Packs the listener, view and join point so the click aspect can later invoke the knowledge click
 * body.
 */
package com.lormetor.kostar.ui.home.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class KnowledgeClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        // Indexes follow the array order built in KnowledgeClickListener.onClick.
        KnowledgeClickListener.onClickAroundBody0(state[0] as KnowledgeClickListener, state[1] as View?, state[2] as JoinPoint?)
        return null
    }
}
