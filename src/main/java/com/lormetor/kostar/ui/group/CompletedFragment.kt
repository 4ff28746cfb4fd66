/*
 * Lists meetings with status GroupProcess.COMPLETE, 20 per page, in a GroupMeetAdapter filled from
 * ApiGo.getMeeting. init(), called from onBusiness, attaches the adapter and the refresh and
 * load-more listeners. onLazyInitView issues the first request. Every request goes through list(),
 * which reads the shared pageNumber. The answer closes any running spinner, then page one resets
 * the rows and posts the totals, while later pages add to them.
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
import kotlinx.android.synthetic.main.fragment_group_child_list.view.*

class CompletedFragment:BaseFragment() {

    companion object {
        /**
         * The lazy delegate builds one CompletedFragment on first use and returns that object on
         * every later read.
         */
        val instance: CompletedFragment by lazy {
            CompletedFragment()
        }
    }
    // Page number for list(); any value above 1 makes the answer append.
    private  var pageNumber: Int = 1
    private var adapter: GroupMeetAdapter? = null
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        // Starting again at page 1 makes a new view load from the top.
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
    private fun init(){
        adapter = GroupMeetAdapter()
        view!!.rv.adapter = adapter
        view!!.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always restarts at page 1, so its answer replaces the rows and
                // sends fresh totals.
                pageNumber = 1
                list()
            }
        })

    }

    private fun list(){
        val params = ArrayMap<String,Any?>().apply {
            put("pageNumber",pageNumber)
            put("pageSize",20)
            put("status",GroupProcess.COMPLETE)
            put("isJoin",3)
            put("startTime",null )
            put("endTime",null)
            put("sort",1)
        }
        ApiGo.instance.getMeeting(params as ArrayMap<String, Any>).observe(this, Observer {
            if (view!!.refresh.isRefreshing){
                view!!.refresh.finishRefresh()
            }
            if (view!!.refresh.isLoading){
                view!!.refresh.finishLoadMore()
            }
            // A failed or empty answer keeps the list; a failed later page is asked for again.
            if (it.data == null) {
                if (pageNumber > 1) pageNumber--
                return@Observer
            }
            // A value of 1 here means the answer came from a refresh or the first load, not from
            // load-more.
            if (pageNumber==1){
                BusUtils.post("group_total", TotalGroup(it.data?.begin!!,it.data!!.doing,it.data!!.end,it.data!!.all))
                adapter?.setList(it.data!!.list)
            }
            else{adapter?.addData(it.data?.list!!) }

        })
    }
}
