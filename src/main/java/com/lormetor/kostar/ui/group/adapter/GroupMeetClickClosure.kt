/*
 * Carries the listener, view and join point so the click aspect can run the real click body later
 * through run().
 */
package com.lormetor.kostar.ui.group.adapter

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GroupMeetClickClosure(state:Array<out Any?>) : AroundClosure(state) {

    override fun run(args: Array<out Any>?): Any? {
        // The state order has to match the array built in GroupMeetClickListener.onClick.
        GroupMeetClickListener.onClick_aroundBody0(this.state[0] as GroupMeetClickListener, this.state[1] as View?, this.state[2] as JoinPoint)
        return null
    }

}
