/*
 * Shows a paged list of meetings with the arrange status, fetched twenty per page. onBusiness
 * resets the page and attaches the adapter and the refresh/load-more listener, and onLazyInitView
 * sends the first request. After that, only pull-to-refresh (page back to 1) and load-more (page
 * plus one) call list(). On page 1 the answer replaces the list and posts the group totals on the
 * bus under "group_total"; later pages are appended.
 */
package com.lormetor.kostar.ui.group

import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.ui.common.GroupProcess
import com.lormetor.kostar.ui.common.data.TotalGroup
import com.lormetor.kostar.ui.group.adapter.GroupMeetAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_group_child_list.*

class InArrangeFragment : BaseFragment() {

    companion object {
        /**
         * One shared fragment instance, created on first access and then reused.
         */
        val instance by lazy { InArrangeFragment() }
    }

    private var pageNumber: Int = 1
    private var adapter: GroupMeetAdapter? = null

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_child_list
    }

    private fun init() {
        adapter = GroupMeetAdapter()
        rv.adapter = adapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request is sent; the observer lowers it again if
                // no data comes back, so a failed page 3 leaves the counter at 2.
                pageNumber++
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                list()
            }

        })
    }
    private fun list(){
        val params = ArrayMap<String, Any?>()
        params["pageNumber"] = pageNumber
        params["pageSize"] = 20
        params["status"] = GroupProcess.ARRANGE
        params["isJoin"] = 3
        params["startTime"] = null
        params["endTime"] = null
        params["sort"] = 1
        ApiGo.instance.getMeeting(params as ArrayMap<String, Any>).observe(this, Observer {
            // Both indicators are closed before the data check, so an empty answer still stops the
            // spinner.
            if (refresh.isRefreshing)
                refresh.finishRefresh()
            if (refresh.isLoading)
                refresh.finishLoadMore()
            // A failed or empty answer keeps the list; a failed later page is asked for again.
            if (it.data == null) {
                if (pageNumber > 1) pageNumber--
                return@Observer
            }
            if (pageNumber == 1) {
                BusUtils.post(
                    "group_total", TotalGroup(
                        begin = it.data?.begin!!,
                        doing = it.data!!.doing,
                        end = it.data!!.end,
                        all = it.data!!.all
                    )
                )
                adapter?.setList(it.data!!.list)
            } else {
                adapter?.addData(it.data?.list!!)
            }
        })
    }
}
