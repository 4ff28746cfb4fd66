/*
 * Shows a paged list of status-2 subjects from ApiGo, filtered by join and teamCode. A first lazy
 * view, a pull-to-refresh or a "subject_screen" bus event loads from page 1, and load-more loads
 * the next page. Each path sets pageNumber and then calls subjectList. The observer reads
 * pageNumber again when a response arrives: page 1 replaces the list and posts totals on
 * "totalNum", while later pages are appended.
 */
package com.lormetor.kostar.ui.subject

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubjectModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalSubject
import com.lormetor.kostar.ui.subject.adapter.SubjectAdapter
import com.lormetor.kostar.ui.subject.data.Screen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CompletedSubjectFragment : BaseFragment() {
    companion object{
        /**
         * A single lazily created fragment is shared by every caller of instance.
         */
        val instance by lazy { CompletedSubjectFragment()}
    }
    /**
     * Filter values start as 0 and null until a screen event sets them, and every request sends
     * them.
     */
    private var join=0
    private var teamCode: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_subject
    private var subAdapter: SubjectAdapter? = null

    /**
     * The 1-based page to fetch next; the response handler reads it to choose between replacing
     * and appending.
     */
    private var pageNumber = 1

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber=1
        registerBus()
        init()
    }

    /**
     * New filters restart at page 1, so the result replaces the list instead of being appended to
     * stale rows.
     */
    @BusUtils.Bus(tag = "subject_screen")
    fun onScreen(screen: Screen) {
        join=screen.join
        teamCode=screen.teamCode
        pageNumber=1
        subjectList()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        subjectList()
    }

    private fun init() {
        subAdapter = SubjectAdapter()
        var recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView.adapter = subAdapter

        //下拉刷新
        var refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before fetching, so after pages 1 and 2 have loaded,
                // load-more asks for page 3.
                pageNumber++
                subjectList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                subjectList()
            }
        })
    }

    private fun subjectList() {
        // The query sends empty keyword, null targetUser and sort 2 on every call; the cast only
        // changes the static type, so null values stay in the map.
        var map = ArrayMap<String, Any?>()
        var pg = Page(pageNumber)
        map["page"] = pg
        map["status"] = 2
        map["keyword"] = ""
        map["join"] = join
        map["teamCode"] = teamCode
        map["targetUser"] = null
        map["sort"] = 2
        ApiGo.instance.subjectList(map as ArrayMap<String, Any>).observe(this,
            object : Observer<Resource<SubjectModel>> {
                override fun onChanged(it: Resource<SubjectModel>?) {
                    // Whichever spinner is active is stopped before the status is checked, so it
                    // ends on success and on failure alike.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!.isRefreshing) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                    }
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh)!!.isLoading) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                    }
                    if (it?.status == Status.SUCCESS) {
                        // Page 1 also carries the all, doing and end counts, which are posted so
                        // other listeners can show totals.
                        if (pageNumber == 1) {
                            var total = TotalSubject(it.data?.all!!, it.data!!.doing, it.data!!.end)
                            BusUtils.post("totalNum",total)
                            subAdapter?.setList(it.data?.list)
                        } else {
                            // orEmpty makes a missing list append nothing instead of passing null.
                            subAdapter?.addData(it.data?.list.orEmpty())
                        }

                    } else if (pageNumber > 1) {
                        // A failed later page is asked for again by the next load-more.
                        pageNumber--
                    }
                }

            })
    }
}
