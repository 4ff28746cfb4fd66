/*
 * Shows a list of SchoolModel in a wheel picker inside a bottom popup and reports the chosen item.
 * The list comes from the two-argument constructor and is read in onCreate. The picker's selection
 * listener keeps pos current, and tapping tv_ko uses pos to pick the item passed to
 * schoolListener.
 */
package com.lormetor.kostar.widget

import android.content.Context
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.SchoolModel
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.popup_school_layout.view.*

class SchoolPopup : BottomPopupView {
    // Only the two-argument constructor sets this, so onCreate needs the popup built with it.
    private lateinit var schoolList: List<SchoolModel>

    private var pos: Int = 0
    private var schoolListener: ((SchoolModel) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, schoolList: List<SchoolModel>) : this(context) {
        this.schoolList = schoolList
    }

    override fun onCreate() {
        super.onCreate()
        picker.data = schoolList
        // Starting pos at the picker's current position means confirming without scrolling returns
        // that item.
        pos = picker.currentItemPosition
        picker.setOnItemSelectedListener { _, _, position ->
            pos = position
        }
        tv_no.setOnClickListener {
            dismiss()
        }
        tv_ko.setOnClickListener {
            dismiss()
            // The popup is dismissed first; if no listener was set, the choice is dropped.
            schoolListener?.invoke(schoolList[pos])
        }
    }

    fun setSchoolListener(schoolListener: ((SchoolModel) -> Unit)?) {
        this.schoolListener = schoolListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_school_layout
    }
}
