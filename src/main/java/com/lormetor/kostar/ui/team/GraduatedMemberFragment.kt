/*
 * Lists users of userType 20 in a RecyclerView under a SmartRefreshLayout, one page per request,
 * through a GraduatedAdapter. Pull-to-refresh resets pageNumber to 1 and load-more increments it,
 * and both then call list, whose observer decides from pageNumber whether to replace or extend the
 * adapter's rows. onLazyInitView triggers the first request, and init must have created the
 * adapter before any response arrives, because writes to a null adapter are skipped.
 */
package com.lormetor.kostar.ui.team

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.TeamManagerModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.team.adapter.GraduatedAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class GraduatedMemberFragment : BaseFragment() {
    /**
     * Shared by the gesture listener and the response callback; the callback reads it when the
     * response arrives, not when it was sent.
     */
    private var pageNumber = 1
    private var graduatedAdapter: GraduatedAdapter? = null

    companion object {
        /**
         * Lazily created once and then reused for every access.
         */
        val instance: GraduatedMemberFragment by lazy { GraduatedMemberFragment() }
    }

    /**
     * First load for this fragment, using whatever page number is current.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    override fun getLayoutId() = R.layout.fragment_team_child_list

    /**
     * Puts paging back at the first page before the adapter and listeners are set up.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    private fun init() {
        graduatedAdapter = GraduatedAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            adapter = graduatedAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Moves to the next page before the request, so list sends the new number; the
                    // callback undoes this on failure.
                    pageNumber++
                    list()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNumber = 1
                    list()
                }
            })
        }
    }

    /**
     * The request map carries a Page built from pageNumber, userType 20, an empty keyword and a
     * null teamCode.
     */
    private fun list() {
        val data = ArrayMap<String, Any?>().apply {
            put("page", Page(pageNumber))
            put("userType", 20)
            put("keyword", "")
            put("teamCode", null)
        }

        // Each Resource emitted for this request runs onChanged while the fragment's lifecycle
        // allows it.
        ApiGo.instance.getUsers(data as ArrayMap<String, Any>).observe(this, object : Observer<Resource<TeamManagerModel>> {
            override fun onChanged(it: Resource<TeamManagerModel>) {
                // Ends whichever indicator is showing, on success and failure alike, so the layout
                // can accept the next gesture.
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                }
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                        .finishLoadMore()
                }

                // With pageNumber 1 the list is replaced whatever the status; with 3 and SUCCESS
                // the rows are appended; with 3 and failure pageNumber drops to 2.
                if (pageNumber == 1) {
                    graduatedAdapter?.setList(it.data?.list)
                } else if (it.status == Status.SUCCESS) {
                    graduatedAdapter?.addData(it.data?.list.orEmpty())
                } else {
                    // A failed later page is asked for again by the next load-more.
                    pageNumber--
                }
            }
        })
    }
}
