/*
 * Feeds announcements to a banner: each page inflates item_marque_layout and shows the
 * announcement's title.
 */
package com.lormetor.kostar.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.AnnouncementList
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class MarqueeBannerAdapter(data: List<AnnouncementList>) : BannerAdapter<AnnouncementList, MarqueeBannerAdapter.Holder>(data) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): Holder {
        val view = BannerUtils.getView(parent!!, R.layout.item_marque_layout)
        return Holder(view)
    }

    override fun onBindView(holder: Holder?, data: AnnouncementList?, position: Int, size: Int) {
        // A null announcement sets the text to null, which leaves the TextView empty.
        holder!!.tv.text = data?.title
    }

    /**
     * Looks up tv once per holder so binding does not search the view again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView = view.findViewById(R.id.tv)

    }
}
