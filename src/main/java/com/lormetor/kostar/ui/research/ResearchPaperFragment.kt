/*
 * Shows paper tasks from ApiGo.getTaskPage in a pull-to-refresh list, using the same paging flow
 * as the knowledge page but with taskType 1. init sets up the adapter and the listener, and
 * onLazyInitView sends the first request. Refresh goes back to page 1 and load-more moves one page
 * on, after which list() requests the current page. The response callback replaces the rows for
 * page 1, appends them for later pages and, on page 1, posts the paper and property totals under
 * "rs_total".
 */
package com.lormetor.kostar.ui.research

import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalRs
import com.lormetor.kostar.ui.research.adapter.RsPaperKnowledgeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ResearchPaperFragment: BaseFragment(){

    private var adapter: RsPaperKnowledgeAdapter? = null
    companion object{
        /**
         * A new fragment on each access, so each ResearchActivity holds its own.
         */
        val instance get() = ResearchPaperFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_research_list
    }

    /**
     * Paging restarts from page 1 whenever the view is set up again.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private var pageNumber = 1
    private fun init(){
        adapter = RsPaperKnowledgeAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before list() runs, and the callback uses that same field
                // to append rather than replace.
                pageNumber += 1
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                list()
            }

        })
    }


    private fun list() {
        val map = ArrayMap<String, Any>()
        map["page"] = Page(pageNumber)
        map["taskType"] = 1     //创建类型（1:论文，2：知识产权）
        map["isRelease"] = 2
        map["listType"] = 3
        map["applyNo"] = ""
        map["keyword"] = ""
        map["teamCode"] = ""
        map["workId"] = ""
        // The fragment is the lifecycle owner, so the callback is delivered only while it is at
        // least started.
        ApiGo.instance.getTaskPage(map).observe(this, Observer {
            // Each spinner is closed regardless of status, so an error response does not leave the
            // refresh or load-more animation running.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            // On failure pageNumber stays at 1 for the first page; for example, a failed page 4
            // goes back to 3, so the next load-more requests 4 again.
            if (it.status == Status.SUCCESS){
                if (pageNumber == 1){
                    // data and paperAll must be non-null here; ResearchActivity.total uses both
                    // counts to relabel the tabs.
                    BusUtils.post("rs_total",TotalRs(it.data!!.paperAll!!,it.data!!.propertyAll))
                    adapter?.setList(it.data!!.list)

                }else{
                    // A null list from the response adds nothing.
                    adapter?.addData(it.data?.list.orEmpty())
                }
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        })
    }

}
