/*
 * Shows users fetched with userType 3 as a paged, pull-to-refresh list backed by a
 * CooperationUnitAdapter. onBusiness builds the adapter and wires the refresh layout,
 * onLazyInitView asks for the first page, and each refresh or load-more sets pageNumber before
 * calling list. Each response stops the refresh layout's indicator, then replaces the rows for
 * page 1 or appends them for later pages.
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
import com.lormetor.kostar.ui.team.adapter.CooperationUnitAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CooperationUnitFragment : BaseFragment() {
    /**
     * Page of the request in flight; the value 1 means the response replaces the rows instead of
     * appending.
     */
    private var pageNumber = 1
    private var cooperationUnitAdapter: CooperationUnitAdapter? = null

    companion object {
        /**
         * Built on first access; every later access returns that same fragment object.
         */
        val instance: CooperationUnitFragment by lazy { CooperationUnitFragment() }
    }

    /**
     * Resetting to 1 makes the next response replace the rows; init then creates the adapter that
     * list's callback writes to.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    /**
     * Requests the page held in pageNumber, which is 1 unless a gesture has already changed it.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private fun init() {
        cooperationUnitAdapter = CooperationUnitAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            adapter = cooperationUnitAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Example: after page 2 has loaded, this asks for 3; if that fails, the
                    // callback puts the value back to 2.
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
     * Sends one request for pageNumber with an empty keyword and no team code; rows arrive only
     * through the observer below.
     */
    private fun list() {
        val data = ArrayMap<String, Any?>().apply {
            put("page", Page(pageNumber))
            put("userType", 3)
            put("keyword", "")
            put("teamCode", null)
        }

        // The cast hands getUsers a map that still holds the null teamCode; the observer is bound
        // to this fragment as lifecycle owner.
        ApiGo.instance.getUsers(data as ArrayMap<String, Any>).observe(this, object : Observer<Resource<TeamManagerModel>> {
            override fun onChanged(it: Resource<TeamManagerModel>) {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                }
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                        .finishLoadMore()
                }

                // Page 1 skips the status check, so a failed first page passes it.data?.list,
                // possibly null, to setList; later pages append only on SUCCESS, a null list
                // counting as empty.
                if (pageNumber == 1) {
                    cooperationUnitAdapter?.setList(it.data?.list)
                } else if (it.status == Status.SUCCESS) {
                    cooperationUnitAdapter?.addData(it.data?.list.orEmpty())
                } else {
                    // A failed later page is asked for again by the next load-more.
                    pageNumber--
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_team_child_list
}
