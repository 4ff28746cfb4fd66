/*
 * Touch listener that lets an EditText scroll its own text inside a scrolling parent: while the
 * text can scroll, it stops the parent intercepting touches until finger up, and it returns false
 * so the EditText still handles every touch.
 */
package com.lormetor.kostar.ui.common

import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class EditTextScroll(private val editText: EditText) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (v != null && v.id == editText.id && canVerticalScroll(editText)) {
            v.parent.requestDisallowInterceptTouchEvent(true)

            if (event != null && event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
    /**
     *
     * 移动距离判断
     */
    private fun canVerticalScroll(editText: EditText): Boolean {

        val scrollDistance = editText.scrollY

        val layout: Layout = editText.layout

        // Text height beyond the visible area: a 500 px layout in a 300 px view with 20 px padding
        // top and bottom gives 500 - 260 = 240; zero means nothing to scroll.
        val scrollRange = layout.height - (editText.height - editText.compoundPaddingTop -
                editText.compoundPaddingBottom)

        if (scrollRange != 0) {
            return scrollDistance > 0 || scrollDistance < scrollRange - 1
        }
        return false
    }

}
