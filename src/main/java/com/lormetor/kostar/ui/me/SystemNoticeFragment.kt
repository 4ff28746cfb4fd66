/*
 * Shows a paged list of system notices from ApiGo.getSystemNotice in a SystemNoticeAdapter under a
 * SmartRefreshLayout. onBusiness resets pageNumber and sets up the list and pull handlers, but the
 * first request waits for onLazyInitView. Refresh and load-more each move pageNumber and call
 * list(). An answer stops any running pull animation, then either replaces or appends rows on
 * success, or steps pageNumber back after a failed later page.
 */
package com.lormetor.kostar.ui.me

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.me.adapter.SystemNoticeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description: 系统通知
 */
class SystemNoticeFragment : BaseFragment() {

    companion object{
        /**
         * One lazily built fragment is shared by every use of instance, so its pageNumber and
         * adapter carry over between uses.
         */
        val instance: SystemNoticeFragment by lazy {
            SystemNoticeFragment()
        }
    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {

        // Set back to 1 here, so a reused instance does not resume from a later page.
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load runs here rather than in onBusiness; its answer handler reaches the views
        // through requireView(), so the view must exist by then.
        list()
    }

    private var adapter: SystemNoticeAdapter? = null

    private var pageNumber: Int = 1

    private fun init() {
        adapter = SystemNoticeAdapter()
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
        val map = ArrayMap<String, Any?>()
        map["page"] = Page(pageNumber)
        map["starTime"] = ""
        map["endTime"] = ""
        map["sort"] = 1
        // Page is sent as a Page wrapper, and starTime and endTime go as empty strings. The
        // observer is tied to this fragment's lifecycle and serves refresh and load-more alike,
        // hence both flag checks.
        ApiGo.instance.getSystemNotice(map as ArrayMap<String, Any>).observe(this, Observer {
            val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            if (refresh.isRefreshing) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (refresh.isLoading) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS) {
                // Page 1 replaces the list. Later pages append.
                if (pageNumber == 1) {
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_system_notice
    }
}
