/*
 * Shows the comments of the first two Dictionary entries as two options in a bottom popup. Tapping
 * either option dismisses the popup and passes that entry's value and comment to the listener. The
 * listener is lateinit, so setListener must run before an option is tapped.
 */
package com.lormetor.kostar.widget

import android.content.Context
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.Dictionary
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.popup_sex_layout.view.*

class SexPopup : BottomPopupView {
    private var sex: List<Dictionary>? = null
    constructor(context: Context) : super(context)

    private lateinit var listener:((Int,String) ->Unit)
    constructor(context: Context, sex: List<Dictionary>) : this(context) {
        this.sex = sex
    }

    override fun onCreate() {
        super.onCreate()

        // Both reads call get(0) and get(1), so the list needs at least two entries.
        tv1.text = sex?.get(0)?.comment
        tv2.text = sex?.get(1)?.comment

        tv1.setOnClickListener {
            dismiss()
            val dictionary = sex?.get(0)!!
            // If the comment is null, the popup still closes but the listener is not called.
            dictionary.comment?.let { listener(dictionary.value,it) }
        }

        tv2.setOnClickListener {
            dismiss()
            val dictionary = sex?.get(1)!!
            dictionary.comment?.let { listener(dictionary.value,it) }
        }

        // next only closes the popup and reports nothing.
        next.setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_sex_layout
    }
}
