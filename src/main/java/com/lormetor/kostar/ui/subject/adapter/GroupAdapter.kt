package com.lormetor.kostar.ui.subject.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.GroupModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Group choices of the subject filter, one tag per group name; a selected tag turns blue.
 */
class GroupAdapter(datas: MutableList<GroupModel>) : TagAdapter<GroupModel>(datas) {
    override fun getView(parent: FlowLayout?, position: Int, t: GroupModel?): View {
        val tv = LayoutInflater.from(parent?.context).inflate(R.layout.item_screen_tag, parent, false) as TextView
        tv.text = t?.name
        return tv
    }
}
