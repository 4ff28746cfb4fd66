/*
 * Shows a paged list of team notices from ApiGo.getTeamNotice in a TeamNoticeAdapter under a
 * SmartRefreshLayout, and reloads when a "read" bus event arrives. onBusiness registers the bus,
 * resets pageNumber, sets up the list and pull handlers, then loads page 1. An answer stops any
 * running pull animation and is dropped if pageNumber has moved since its request. Otherwise page
 * 1 replaces rows and posts the allRead flag, later pages append, and a failed later page steps
 * pageNumber back.
 */
package com.lormetor.kostar.ui.me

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
import com.lormetor.kostar.ui.me.adapter.TeamNoticeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description: 团队通知
 */
class TeamNoticeFragment : BaseFragment(){

    companion object{
        /**
         * A single lazily built fragment serves every use of instance.
         */
        val instance: TeamNoticeFragment by lazy {
            TeamNoticeFragment()
        }
    }

    private var adapter: TeamNoticeAdapter? = null

    private var pageNumber: Int = 1

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()

        pageNumber = 1
        init()

        list()
    }

    private fun init() {
        adapter = TeamNoticeAdapter()
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter

        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                list()
            }

        })
    }

    private fun list() {
        // Captured so the answer can tell whether it still matches the current page. For example,
        // a load-more for page 2 followed by a refresh leaves pageNumber at 1, so page 2's answer
        // is ignored.
        val page = pageNumber
        val map = ArrayMap<String,Any?>()
        // This endpoint takes pageNumber and pageSize (20) directly rather than a Page object.
        map["pageNumber"] = page
        map["pageSize"] = 20
        map["read"] = null
        map["startTime"] = ""
        map["endTime"] = ""
        map["operatorCode"] = ""
        map["sort"] = 1
        ApiGo.instance.getTeamNotice(map as ArrayMap<String, Any>).observe(this, Observer {
            val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            if(refresh.isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if(refresh.isLoading) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            // An answer overtaken by a request for another page, such as a refresh, is dropped.
            if (page != pageNumber) return@Observer
            if(it.status == Status.SUCCESS) {
                if(pageNumber==1) {
                    // A successful first page must carry data, as !! throws on null; its allRead
                    // flag goes out under the "isRead" tag.
                    BusUtils.post("isRead",it.data!!.allRead)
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

    @BusUtils.Bus(tag = "read")
    fun noticeRead(){
        pageNumber = 1
        list()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_team_notice
    }
}
