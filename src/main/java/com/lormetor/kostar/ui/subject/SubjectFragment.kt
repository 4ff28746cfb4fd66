/*
 * Lists subjects page by page in a RecyclerView, with pull-to-refresh and load-more both routed
 * through subjectList. The filter fields join and teamCode are replaced by a "subject_screen" bus
 * event, which restarts the list from page 1. Each request captures the page number it asked for,
 * and its answer is checked against the current pageNumber. Page 1 replaces the adapter's list and
 * posts the totals under "totalNum", while later pages append to it.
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
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.common.data.TotalSubject
import com.lormetor.kostar.ui.subject.adapter.SubjectAdapter
import com.lormetor.kostar.ui.subject.data.Screen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 课题列表
 */
class SubjectFragment : BaseFragment() {

    /**
     * A single lazily created instance is shared by every caller, so its fields carry over from
     * one use to the next.
     */
    companion object {
        val instance: SubjectFragment by lazy {
            SubjectFragment()
        }
    }

    private var subAdapter: SubjectAdapter? = null

    /**
     * join stays 0 and teamCode stays null until a screen event replaces them.
     */
    private var join = 0
    private var teamCode: String? = null//团队编号
    private var pageNumber = 1

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        pageNumber = 1
        registerBus()
        init()
    }

    /**
     * Resetting to page 1 makes the results for the new filter replace the list instead of being
     * appended.
     */
    @BusUtils.Bus(tag = "subject_screen")
    fun onScreen(screen: Screen) {
        join = screen.join
        teamCode = screen.teamCode
        pageNumber = 1
        subjectList()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first list request is made here; onBusiness only prepares the adapter and listeners.
        subjectList()
    }

    private fun init() {
        subAdapter = SubjectAdapter()
        // The !! requires the fragment's view to exist when init runs.
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = subAdapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The counter advances before the request; the answer takes it back if the
                    // request fails.
                    pageNumber += 1
                    subjectList()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNumber = 1
                    subjectList()
                }
            })
    }

    override fun getLayoutId() = R.layout.fragment_subject

    private fun subjectList() {
        // Takes a snapshot of the page for the staleness check. For example, if page 3 is
        // requested and a refresh then sets pageNumber to 1, the reply for page 3 no longer
        // matches and is dropped.
        val page = pageNumber
        val param = ArrayMap<String, Any?>()
        param["page"] = Page(page)
        param["status"] = 0
        param["keyword"] = ""
        param["join"] = join
        param["teamCode"] = teamCode
        param["targetUser"] = null
        // Status, keyword, targetUser and sort are fixed, so only page, join and teamCode vary
        // between requests.
        param["sort"] = 2

        ApiGo.instance.subjectList(param as ArrayMap<String, Any>).observe(this, Observer {
            // Both indicators are closed before the staleness check, so even a dropped answer
            // stops the spinner.
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isLoading) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            // An answer overtaken by a request for another page, such as a refresh, is dropped.
            if (page != pageNumber) return@Observer
            if (it.status == Status.SUCCESS) {
                if (pageNumber == 1) {//下拉刷新
                    // Totals are posted only for the first page. The !! on all throws if a success
                    // carries null data.
                    BusUtils.post(
                        "totalNum", TotalSubject(
                            it.data?.all!!, it.data!!.doing, it.data!!.end
                        )
                    )
                    subAdapter?.setList(it.data!!.list)
                } else {
                    // orEmpty turns a missing list into an empty append.
                    subAdapter?.addData(it.data?.list.orEmpty())
                }
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        })
    }
}
