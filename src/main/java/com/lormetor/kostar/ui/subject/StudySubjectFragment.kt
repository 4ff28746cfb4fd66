/*
 * Shows a paged subject list with pull-to-refresh and load-more. A refresh or a filter arriving on
 * the "subject_screen" bus tag restarts from page 1, and load-more requests the next page.
 * pageNumber, join and teamCode are shared state that subjectList reads, so callers set them
 * before calling it. A successful first page also publishes the subject totals on the "totalNum"
 * bus tag.
 */
package com.lormetor.kostar.ui.subject

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalSubject
import com.lormetor.kostar.ui.subject.adapter.SubjectAdapter
import com.lormetor.kostar.ui.subject.data.Screen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class StudySubjectFragment : BaseFragment() {
    companion object {
        /**
         * A single shared fragment, created on first access.
         */
        val instance: StudySubjectFragment by lazy { StudySubjectFragment() }
    }

    private var subAdapter: SubjectAdapter?=null
    private var pageNumber = 1
    private var join = 0
    private var teamCode: String?=null

    override fun getLayoutId(): Int = R.layout.fragment_subject

    override fun onBusiness(view: View,savedInstanceState: Bundle?) {
        pageNumber = 1
        registerBus()
        init()
    }

    @BusUtils.Bus(tag = "subject_screen")
    fun onScreen(screen: Screen){
        join = screen.join
        teamCode = screen.teamCode
        pageNumber = 1
        subjectList()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load runs when the fragment is lazily shown, not in onBusiness.
        subjectList()
    }

    private fun init() {
        subAdapter = SubjectAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            adapter = subAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageNumber++
                    subjectList()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNumber = 1
                    subjectList()
                }
            })
        }
    }

    private fun subjectList() {
        val param = ArrayMap<String, Any?>().apply {
            // status, keyword, targetUser and sort are fixed; only the page and the two filters
            // change between calls.
            this["page"] = Page(pageNumber)
            this["status"] = 1
            this["keyword"] = ""
            this["join"] = join
            this["teamCode"] = teamCode
            this["targetUser"] = null
            this["sort"] = 2
        }
        // The unchecked cast leaves the null entries for teamCode and targetUser in the map.
        ApiGo.instance.subjectList(param as ArrayMap<String, Any>).observe(this){
            // Both animations are ended on every result, success or failure, so the refresh layout
            // does not keep spinning.
            if (this@StudySubjectFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                this@StudySubjectFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (this@StudySubjectFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).isLoading) {
                this@StudySubjectFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS){
                // Page 1 replaces the list and publishes the totals, and later pages append. The
                // !! calls throw if all, doing or end is missing.
                if (pageNumber == 1) {
                    val totalSubject = TotalSubject(it.data?.all!!, it.data?.doing!!, it.data?.end!!)
                    BusUtils.post("totalNum", totalSubject)
                    subAdapter?.setList(it.data?.list)
                } else subAdapter?.addData(it.data?.list.orEmpty())
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        }
    }
}
