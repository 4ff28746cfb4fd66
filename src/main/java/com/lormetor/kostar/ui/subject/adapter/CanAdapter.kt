/*
 * Turns each string of the list into its own TextView, inflated from item_screen_tag, with the
 * string as its text.
 */
package com.lormetor.kostar.ui.subject.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lormetor.kostar.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Participation choices of the subject filter; a selected tag turns blue.
 */
class CanAdapter(datas: MutableList<String>) : TagAdapter<String>(datas) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // attachToRoot is false because the layout adds the returned view itself; the cast holds
        // only while item_screen_tag's root is a TextView.
        val tv = LayoutInflater.from(parent?.context).inflate(R.layout.item_screen_tag, parent, false) as TextView
        tv.text = t
        return tv
    }
}
