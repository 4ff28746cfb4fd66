/*
 * Lists knowledge-property records page by page from getPropertyPage, inside a refresh layout that
 * supports pull-to-refresh and load-more. The setup path runs through onBusiness, which zeroes the
 * paging back to page 1 and calls init to attach the adapter and listener. onLazyInitView triggers
 * the first fetch. Each response ends the loading indicators, then fills or extends the adapter
 * depending on the page that was asked for.
 */
package com.lormetor.kostar.ui.result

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
import com.lormetor.kostar.ui.common.KnowledgeModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalResult
import com.lormetor.kostar.ui.result.adapter.KnowledgeAdapter2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class KnowledgeFragment2:BaseFragment() {
    companion object{
        /**
         * A new fragment on each access, so each result screen holds its own.
         */
        val instance:KnowledgeFragment2 get() = KnowledgeFragment2()
    }

    /**
     * Created in init; list reaches it only through null-safe calls.
     */
    private var adapter: KnowledgeAdapter2? = null

    /**
     * The page to fetch next. It starts at 1, and the response handler also reads it to choose
     * between replacing and appending.
     */
    private var pageNumber = 1

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber=1
        init()
    }

    /**
     * The initial request for page 1; later requests come only from the refresh listener.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private fun init() {
        adapter= KnowledgeAdapter2()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Bumps the page first, so list builds its Page from the new number.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                list()
            }

            // Going back to 1 makes the response replace the whole list and post fresh totals.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber=1
                list()
            }
        })
    }
    /**
     * Each call builds a new request map: the page wrapped in Page, plus empty filters and sort 0.
     */
    private fun list(){
        val map = ArrayMap<String, Any>()
        val page = Page(pageNumber)
        map["page"] = page
        map["workId"] = ""
        map["userType"] = ""
        map["startTime"] = ""    //开始时间
        map["endTime"] = ""    //结束时间
        map["sort"] = 0
        ApiGo.instance.getPropertyPage(map).observe(this, Observer {
            // The refresh and load-more states are checked separately, and whichever one is active
            // is finished.
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS) {

                // A success on page 1 sends a TotalResult with the paper, property and prize
                // counts to the res_total subscribers, then sets the rows. If data is null, the
                // elvis throws NullPointerException.
                if(pageNumber == 1){
                    BusUtils.post(
                        "res_total",
                        TotalResult(it.data?.paper ?: throw NullPointerException(), it.data.property, it.data.prize)
                    )
                    adapter?.setList(it.data.list)
                }else{
                    // orEmpty turns null data into an empty append.
                    adapter?.addData(it.data?.list.orEmpty())
                }
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_result_layout
    }
}
