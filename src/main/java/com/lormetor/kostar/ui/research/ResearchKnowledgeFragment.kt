/*
 * Shows intellectual-property tasks from ApiGo.getTaskPage, one page at a time, in a
 * pull-to-refresh list. onBusiness resets pageNumber, and init wires the adapter and the
 * refresh/load-more listener; onLazyInitView sends the first request. Refresh sets pageNumber to 1
 * and load-more raises it, then list() asks for that page. The response callback reads pageNumber
 * to choose between replacing and appending rows, and on page 1 it posts both totals under
 * "rs_total" for ResearchActivity's tab titles.
 */
package com.lormetor.kostar.ui.research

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
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalRs
import com.lormetor.kostar.ui.research.adapter.RsPaperKnowledgeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ResearchKnowledgeFragment: BaseFragment(){

    private var adapter: RsPaperKnowledgeAdapter? = null
    companion object{
        /**
         * A new fragment on each access, so each ResearchActivity holds its own.
         */
        val instance get() = ResearchKnowledgeFragment()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_research_list
    }

    /**
     * Each time the view is set up, paging starts again from the first page.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        list()
    }

    private var pageNumber = 1
    private fun init(){
        adapter = RsPaperKnowledgeAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request is sent; the callback reads this field to decide to
                // append rather than replace.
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
        val map = ArrayMap<String, Any>()
        map["page"] = Page(pageNumber)
        map["taskType"] = 2     //创建类型（1:论文，2：知识产权）
        map["isRelease"] = 2
        map["listType"] = 3
        map["applyNo"] = ""
        map["keyword"] = ""
        map["teamCode"] = ""
        map["workId"] = ""
        // With this fragment as the LiveData owner, the callback runs only while the fragment is
        // at least started.
        ApiGo.instance.getTaskPage(map).observe(this, Observer {
            // Both spinners are stopped whatever the status, so a failed request still ends the
            // refresh or load-more animation.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            // A status other than SUCCESS leaves page 1 at 1; on page 3 it drops back to 2, so the
            // next load-more asks for page 3 again.
            if (it.status == Status.SUCCESS){
                if (pageNumber == 1){
                    // Expects data and paperAll to be non-null on success; the totals reach
                    // ResearchActivity.total, which relabels both tabs.
                    BusUtils.post("rs_total",TotalRs(it.data!!.paperAll!!,it.data!!.propertyAll))
                    adapter?.setList(it.data!!.list)

                }else{
                    // orEmpty turns a missing list into no added rows.
                    adapter?.addData(it.data?.list.orEmpty())
                }
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        })
    }

}
