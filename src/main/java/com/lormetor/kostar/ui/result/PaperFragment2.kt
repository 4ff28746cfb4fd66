/*
 * Fetches paper records through getPaperPage and shows them in a RecyclerView, with
 * pull-to-refresh and load-more from SmartRefreshLayout. init, reached from onBusiness, creates
 * the adapter and registers the listener. onLazyInitView starts the first load. Every request
 * reads the pageNumber field: page 1 replaces the rows and publishes totals on the bus, while
 * higher pages extend the list. A failure on a later page rolls the counter back by one.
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
import com.lormetor.kostar.ui.common.LunWenModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalResult
import com.lormetor.kostar.ui.result.adapter.PaperAdapter2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PaperFragment2:BaseFragment() {
    companion object{
        /**
         * A new fragment on each access, so each result screen holds its own.
         */
        val instance:PaperFragment2 get() = PaperFragment2()
    }

    /**
     * Stays null if init has not run yet, in which case list results are ignored.
     */
    private var adapter: PaperAdapter2? = null

    /**
     * Current 1-based page. onBusiness and refresh set it to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private var pageNumber = 1

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber=1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private fun init() {
        adapter= PaperAdapter2()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With pages 1 and 2 shown, this requests page 3.
                pageNumber++
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at 1 leads the observer to call setList rather than addData.
                pageNumber=1
                list()
            }
        })
    }
    /**
     * Every filter besides the page is sent empty, with sort 0.
     */
    private fun list(){
        val map = ArrayMap<String, Any>()
        val page = Page(pageNumber)
        map["page"] = page
        map["projectCode"] = ""
        map["userCode"] = ""
        map["userType"] = ""
        map["startTime"] = ""      //开始时间
        map["endTime"] = ""         //结束时间
        map["zone"] = ""
        map["sort"] = 0
        // The observer runs for each response, successful or not, and first ends whatever spinner
        // is showing.
        ApiGo.instance.getPaperPage(map).observe(this, Observer {
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS) {

                // Totals are posted only for page 1, so load-more does not resend them. Null data
                // on a page 1 success throws NullPointerException.
                if(pageNumber == 1){
                    BusUtils.post(
                        "res_total",
                        TotalResult(it.data?.paper ?: throw NullPointerException(), it.data.property, it.data.prize)
                    )
                    adapter?.setList(it.data.list)
                }else{
                    // Adds the new page after the existing rows; null data appends nothing.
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
