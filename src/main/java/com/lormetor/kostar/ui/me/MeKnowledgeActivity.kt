/*
 * Shows a paged task list titled 知识产权, requested with fixed filter values and the current page.
 * The flow matches the duty screen: onBusiness sets up the adapter and listeners, then loads page
 * 1. Refresh resets the shared pageNumber to 1, and load-more increments it before calling list.
 * The observer replaces the rows for page 1 and appends them for later pages.
 */
package com.lormetor.kostar.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubAboutModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.me.adapter.MePaperKnowledgeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MeKnowledgeActivity : BaseActivity() {

    private var pageNumber = 1
    private var adapter: MePaperKnowledgeAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_me_knowledge

    /**
     * Sets the bar title and the back button, then returns meView to BaseActivity; the title gains
     * a count after page 1 succeeds.
     */
    override fun statusView(): View {
        val status = findViewById<View>(R.id.meView)
        findViewById<TextView>(R.id.back_status_title).text = "知识产权"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        return status
    }

    /**
     * The adapter and listeners are set up before the first request is made.
     */
    override fun onBusiness(savedInstanceState: Bundle?) {
        init()
        list()
    }

    private fun init(){
        adapter = MePaperKnowledgeAdapter()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request, so from page 2 a load-more asks for page 3
                // and the observer appends its rows.
                pageNumber += 1
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes the observer replace the rows and refresh the title count.
                pageNumber = 1
                list()
            }
        })
    }

    private fun list(){
        // The request map carries pageNumber in its page entry and fixed values in every other
        // entry, so only the page differs between calls.
        ApiGo.instance.getTaskPage(
        ArrayMap<String,Any>().apply {
            put("page",Page(pageNumber))
            // taskType, isRelease and listType are fixed numbers, and the empty-string fields are
            // still put into the map rather than left out.
            put("taskType",2)
            put("isRelease",2)
            put("listType",1)
            put("applyNo","")
            put("keyword","")
            put("teamCode","")
            put("workId","")
        }).observe(this,
            Observer<Resource<SubAboutModel>> {
                // Both spinners stop on any status, so a failed page still ends the gesture.
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
                if (refreshLayout.isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                }
                if (refreshLayout.isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                }
                if (it.status == Status.SUCCESS) {
                    // The first page replaces the list and updates the total in the title; later pages append
                    if (pageNumber == 1) {
                        // The count comes from propertyAll in the response, not from the list
                        // size; if data is null, the string template shows the text null.
                        findViewById<TextView>(R.id.back_status_title).text = "知识产权(${it.data?.propertyAll})"
                        adapter?.setList(it.data?.list)
                    } else {
                        adapter?.addData(it.data?.list.orEmpty())
                    }
                } else if (pageNumber > 1) {
                    // A failed later page is asked for again by the next load-more.
                    pageNumber--
                }

            })
    }
}
