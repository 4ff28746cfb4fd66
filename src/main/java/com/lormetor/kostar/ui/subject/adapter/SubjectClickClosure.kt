/*
 * Keeps one click's state for the aspect. run casts state to a SubjectClickListener, a view and a
 * join point, calls onClick_aroundBody0 and returns null.
 */
package com.lormetor.kostar.ui.subject.adapter

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubjectClickClosure(
	state: Array<Any?>,
) : AroundClosure(state) {

	override fun run(args: Array<Any?>): Any? {
		val listener = this.state[0] as SubjectClickListener
		val view = this.state[1] as View
		val point = this.state[2] as JoinPoint
		SubjectClickListener.onClick_aroundBody0(listener, view, point)
		return null
	}
}
