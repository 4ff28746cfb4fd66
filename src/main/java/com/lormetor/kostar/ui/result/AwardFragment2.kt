/*
 * Shows a paged, pull-to-refresh list of award records fetched with getPrizePage. onBusiness
 * resets the page counter, and init builds the adapter and wires the refresh layout.
 * onLazyInitView then asks for the first page through list. The shared pageNumber decides which
 * page list requests, and whether a successful response replaces the rows and posts the totals or
 * appends to them.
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
import com.lormetor.kostar.ui.common.AwardModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalResult
import com.lormetor.kostar.ui.result.adapter.AwardAdapter2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AwardFragment2:BaseFragment() {
    companion object{
        /**
         * A new fragment on each access, so each result screen holds its own.
         */
        val instance:AwardFragment2 get() = AwardFragment2()
    }
    /**
     * Null until init runs; before that, the adapter?. calls in list drop the rows.
     */
    private var adapter: AwardAdapter2? = null

    /**
     * 1-based page number sent to the server; the refresh and load-more handlers move it, and a
     * failed later page steps it back.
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
        adapter= AwardAdapter2()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter=adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Advances before the request, so list asks for the next page, for example 2 right
            // after the first.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber=1
                list()
            }
        })
    }
    /**
     * The filters go out empty, so only the page number changes from one call to the next.
     */
    private fun list(){
        val map = ArrayMap<String, Any>()
        val page = Page(pageNumber)
        map["page"] = page
        map["keyword"] = ""
        map["startTime"] = ""   //开始时间
        map["endTime"] = ""    //结束时间
        map["sort"] = 1
        ApiGo.instance.getPrizePage(map).observe(this, Observer {
            // Both indicators are ended before the status check, so a failed response still stops
            // the spinner.
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS) {

                // Page 1 covers the first load and each refresh: the totals go out under the
                // res_total tag and the rows are replaced. A page 1 success with null data throws
                // NullPointerException.
                if(pageNumber == 1){
                    BusUtils.post(
                        "res_total",
                        TotalResult(it.data?.paper ?: throw NullPointerException(), it.data.property, it.data.prize)
                    )
                    adapter?.setList(it.data.list)
                }else{
                    // Later pages append, and null data adds nothing.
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
