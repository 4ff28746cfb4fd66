/*
 * Binds each NodeDutyList entry with the sender's avatar and name, the creation time, an HTML
 * message in a WebView and a nested file list. An empty or null message hides the WebView.
 * Otherwise the message is wrapped in a minimal html and body with zero margins, and every "<img"
 * gets an inline style so images scale down to the view width.
 */
package com.lormetor.kostar.ui.research.adapter

import android.widget.ImageView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetor.kostar.R
import com.lormetor.kostar.ui.common.NodeDutyList
import com.lormetor.kostar.utils.glide.GoGlide

class NodeChildDutyAdapter : BaseQuickAdapter<NodeDutyList, BaseViewHolder>(R.layout.item_rs_about_jd_child){
    override fun convert(holder: BaseViewHolder, item: NodeDutyList) {
        // A missing fromUser or headImage passes an empty string to GoGlide instead of null.
        GoGlide.loadUrl(holder.getView<ImageView>(R.id.ivHead), item.fromUser?.headImage ?: "")
        holder.setText(R.id.tvName,item.fromUser?.name)
        holder.setText(R.id.time,TimeUtils.millis2String(item.createTime, "yyyy-MM-dd HH:mm:ss"))
        val web = holder.getView<WebView>(R.id.web)
        if (item.message.isNullOrEmpty()){
            // Gone rather than invisible, so a row with no message reserves no space for the
            // WebView.
            holder.setGone(R.id.web,true)
        }else{
            holder.setGone(R.id.web,false)
            // A transparent background lets the row's own background show behind the HTML.
            web.setBackgroundColor(context.getColor(R.color.transparent))
            var settings = web.settings
            // Text is rendered at 80 percent of its normal size.
            settings.textZoom = 80
            // limit embedded images to the view width
            var data =
                "<html>" +
                        "<body style='margin:0;padding:0'>"
            // This is a plain text replace. For example, "<img src=a>" becomes "<img
            // style=max-width:100%;height:auto src=a>", where the unquoted style value ends at the
            // following space.
            data =
                data + item.message!!.replace("<img", "<img style=max-width:100%;height:auto")
            data = "$data</body></html>"
            // The base URL and history URL are both null, and the content is given as UTF-8 HTML
            // text.
            web?.loadDataWithBaseURL(
                null,
                data,
                "text/html",
                "utf-8",
                null
            )
        }

        // A fresh file adapter is set on every bind, so recycled rows never show another entry's
        // files.
        val adapter = NodeChildDutyFileAdapter()
        holder.getView<RecyclerView>(R.id.childFileRv).adapter=adapter
        adapter.setList(item.files)
    }
}
