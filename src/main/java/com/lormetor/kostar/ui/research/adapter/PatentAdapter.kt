/*
 * A TagAdapter for a FlowLayout that inflates one tag view per Patent, showing an icon and the
 * source text. The icon is icon_s1 when data equals source and icon_s2 otherwise.
 */
package com.lormetor.kostar.ui.research.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.research.data.Patent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class PatentAdapter(datas: List<Patent>) : TagAdapter<Patent>(datas) {
    override fun getView(parent: FlowLayout?, position: Int, t: Patent?): View {
        // A new view is inflated on each call, and attachToRoot is false because FlowLayout adds
        // the returned view itself.
        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_rk_flow_layout, parent, false)
        val iv = inflate.findViewById<ImageView>(R.id.iv)
        val tv = inflate.findViewById<TextView>(R.id.tv)

        // This compares with equals on nullable values, so a null t makes both sides null and
        // selects icon_s1.
        if (t?.data==t?.source){
            iv.setImageResource(R.mipmap.icon_s1)
        }else{
            iv.setImageResource(R.mipmap.icon_s2)
        }

        // A null t or source sets null text, which a TextView shows as empty.
        tv.text=t?.source
        return inflate
    }

}
