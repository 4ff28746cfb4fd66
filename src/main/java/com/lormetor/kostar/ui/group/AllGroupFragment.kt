/*
 * Shows a paged list of meetings fetched through ApiGo.getMeeting in a GroupMeetAdapter, with
 * pull-to-refresh and load-more. onBusiness resets pageNumber and sets up the adapter and refresh
 * listener, and onLazyInitView asks for the first page. Refresh sets pageNumber to 1 and load-more
 * advances it before calling list. The observer reads that same field to choose between replacing
 * the list and posting group_total counts, or appending. Whichever refresh indicator is active is
 * closed when an answer arrives.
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
import com.lormetor.kostar.ui.common.data.TotalGroup
import com.lormetor.kostar.ui.group.adapter.GroupMeetAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_group_child_list.*

class AllGroupFragment : BaseFragment() {
    private var adapter: GroupMeetAdapter? = null
    // The page to request next; page 1 replaces the list instead of appending to it.
    private var pageNumber = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_group_child_list
    }

    companion object {
        /**
         * One shared fragment is created on first access and returned on every later access.
         */
        val instance: AllGroupFragment by lazy { AllGroupFragment() }
    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private fun init() {
        adapter = GroupMeetAdapter()
        rv.adapter = adapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances before the request; a later answer with no data steps it back, so a
                // failed page 3 leaves pageNumber at 2.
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
        // Every filter except pageNumber is fixed; the null start and end times are sent as map
        // entries, and the cast to ArrayMap holds because the map is built as one.
        val map: MutableMap<String, Any?> = ArrayMap()
        map["pageNumber"] = pageNumber
        map["pageSize"] = 20
        map["status"] = 0
        map["isJoin"] = 0
        map["startTime"] = null
        map["endTime"] = null
        map["sort"] = 1
        // Each call observes a new result with this fragment as lifecycle owner.
        ApiGo.instance
                .getMeeting(map as ArrayMap<String, Any>)
                .observe(this, Observer { result ->
                    if (refresh.isRefreshing) {
                        refresh.finishRefresh()
                    }
                    if (refresh.isLoading) {
                        refresh.finishLoadMore()
                    }
                    // A failed or empty answer keeps the list; a failed later page is asked for
                    // again.
                    if (result.data == null) {
                        if (pageNumber > 1) pageNumber--
                        return@Observer
                    }
                    // Only the first page posts totals and replaces the list, so the counts change
                    // on refresh but not on load-more.
                    if (pageNumber == 1) {
                        // Arguments map positionally to begin, doing, end, all.
                        BusUtils.post("group_total", TotalGroup(
                                result.data?.begin
                                        ?: throw NullPointerException(),
                                result.data.doing,
                                result.data.end,
                                result.data.all
                        )
                        )
                        adapter?.setList(result.data.list)
                    } else {
                        // Later pages are added after the items already shown.
                        adapter?.addData(
                                result.data?.list
                                        ?: throw NullPointerException()
                        )
                    }
                })
    }
}
