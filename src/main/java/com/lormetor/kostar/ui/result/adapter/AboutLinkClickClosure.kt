/*
 * Unpacks the saved listener, view and join point from its state and runs AboutLinkClickListener's
 * click body with them, returning null.
 */
package com.lormetor.kostar.ui.result.adapter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AboutLinkClickClosure(args: Array<Any>) : AroundClosure(args) {
	override fun run(args: Array<Any>): Any? {
		val target = state[0] as AboutLinkClickListener
		AboutLinkClickListener.onClickAroundBody(target, state[1] as View, state[2] as JoinPoint)
		return null
	}
}
