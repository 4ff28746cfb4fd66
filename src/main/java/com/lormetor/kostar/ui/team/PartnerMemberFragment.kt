/*
 * Shows a paged, pull-to-refresh list of users fetched with userType 2, with PartnerAdapter
 * drawing the rows. init connects the RecyclerView and the SmartRefreshLayout listeners, and list
 * builds the query from pageNumber and observes the result. Refresh resets pageNumber to 1 and
 * load-more raises it before calling list, so the field decides both the page requested and how
 * the reply is applied. The first load starts in onLazyInitView, and a reply only reaches the rows
 * once init has created the adapter, because every adapter call is null-safe.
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
import com.lormetor.kostar.ui.team.adapter.PartnerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PartnerMemberFragment : BaseFragment() {

    private var partnerAdapter: PartnerAdapter? = null

    /**
     * Read twice: when the query is built and again when the reply arrives.
     */
    private var pageNumber: Int = 1

    companion object {
        /**
         * One lazily created fragment is shared by every caller of instance, so its pageNumber and
         * adapter carry over between uses.
         */
        val instance: PartnerMemberFragment by lazy { PartnerMemberFragment() }
    }

    override fun getLayoutId(): Int = R.layout.fragment_team_child_list

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private fun init() {
        partnerAdapter = PartnerAdapter()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv)
        recyclerView.adapter = partnerAdapter

        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refresh)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                list()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after page 1 is shown, load-more asks for page 2, and a failure
                // steps it back to 1.
                pageNumber++
                list()
            }
        })
    }

    private fun list() {
        val map: MutableMap<String, Any?> = ArrayMap()
        map["page"] = Page(pageNumber)
        map["userType"] = 2
        map["keyword"] = ""
        map["teamCode"] = null

        ApiGo.instance.getUsers(map as ArrayMap<String, Any>).observe(this, object :
            Observer<Resource<TeamManagerModel>> {
            override fun onChanged(resource: Resource<TeamManagerModel>) {
                // Whichever spinner is running is stopped before the rows change, on failure as
                // well as on success.
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) requireView().findViewById<SmartRefreshLayout>(
                    R.id.refresh
                ).finishRefresh()
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading) requireView().findViewById<SmartRefreshLayout>(
                    R.id.refresh
                ).finishLoadMore()

                // Page 1 replaces the rows and later pages append.
                if (pageNumber == 1) {
                    // Page 1 is applied whatever its status, so failed first-page data goes
                    // straight to setList.
                    partnerAdapter?.setList(resource.data?.list)
                } else if (resource.status == Status.SUCCESS) {
                    partnerAdapter?.addData(resource.data?.list.orEmpty())
                } else {
                    // A failed later page is asked for again by the next load-more.
                    pageNumber--
                }
            }
        })
    }
}
