package com.lormetor.kostar.ui.research.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * An AspectJ AroundClosure whose run calls RsPaperKnowledgeClickListener.onClick_aroundBody0 with
 * the listener, view and join point held in state. The args given to run are ignored, and it
 * always returns null.
 */
class RsPaperKnowledgeClickClosure(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        // The casts rely on state being in the order arrayOf(this, view, point) built in
        // RsPaperKnowledgeClickListener.onClick, and a different order throws ClassCastException.
        RsPaperKnowledgeClickListener.onClick_aroundBody0(state[0] as RsPaperKnowledgeClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
