/*
 * Carries the listener, the clicked view and the join point so the click aspect can run the award
 * click body later.
 */
package com.lormetor.kostar.ui.home.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AwardClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        // The state order must match the array built in AwardClickListener.onClick: listener,
        // view, then join point.
        AwardClickListener.onClickAroundBody0(state[0] as AwardClickListener, state[1] as View?, state[2] as JoinPoint?)
        return null
    }
}
