/*
 * Sets up a screen for adding a subject: the header view gets a fixed title and a back icon that
 * closes the screen, the bar library's keyboard handling is switched on, and the name field gets a
 * touch listener built around that same field.
 */
package com.lormetor.kostar.ui.subject

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.ui.common.EditTextScroll
import com.gyf.immersionbar.ImmersionBar

class AddSubjectActivity : BaseActivity() {

    override fun statusView(): View? {
        // The add_sub view is returned to the base class as the status view, after the header
        // title and back click are set up.
        val addSub = findViewById<View>(R.id.add_sub)
        findViewById<TextView>(R.id.back_status_title).text = "添加课题"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        return addSub
    }

    override fun setImmersionBar() {
        super.setImmersionBar()
        // The base setup runs first, then this builder enables keyboard handling before calling
        // init.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
    }

    override fun getLayoutId(): Int = R.layout.activity_add_subject

    override fun onBusiness(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.kt_name).setOnTouchListener(EditTextScroll(findViewById<EditText>(R.id.kt_name)))
    }
}
