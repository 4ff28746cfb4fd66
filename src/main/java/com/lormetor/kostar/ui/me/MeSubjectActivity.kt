/*
 * Shows a paged list of 课题 for the stored user. Pages come from ApiGo.subjectList into a
 * MeSubjectAdapter inside a SmartRefreshLayout. onBusiness sets up the list and pull handlers
 * first, then asks for page 1; refresh resets pageNumber to 1 and load-more raises it, both
 * calling list(). An answer stops any running pull animation. On success page 1 replaces the rows
 * and the title count, later pages append, and a failed later page steps pageNumber back.
 */
package com.lormetor.kostar.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.me.adapter.MeSubjectAdapter
import com.lormetor.kostar.utils.GoKV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description: 课题
 */
class MeSubjectActivity : BaseActivity() {

    private var adapter: MeSubjectAdapter? = null

    /**
     * Page asked for next; 1 is the first page, which replaces rows rather than appending.
     */
    private var pageNumber: Int = 1

    override fun onBusiness(savedInstanceState: Bundle?) {
        init()

        list()
    }

    private fun init() {
        adapter = MeSubjectAdapter()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter

        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // From page 2 this asks for page 3; if that fails, list() puts it back to 2, so
                // the next pull asks for 3 again.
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
        map["status"] = 0
        map["keyword"] = "" // 检索关键词
        map["join"] = 1
        map["teamCode"] = null
        // The target user is whatever GoKV holds under "code".
        map["targetUser"] = GoKV.getString("code")
        map["sort"] = 2

        // The cast only changes the static type, so the null teamCode entry is still sent. One
        // observer serves both refresh and load-more, so it checks each flag before stopping that
        // animation.
        ApiGo.instance.subjectList(map as ArrayMap<String, Any>).observe(this, Observer {
            val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
            if (refresh.isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if (refresh.isLoading) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if (it.status == Status.SUCCESS) {
                // Only page 1 sets the title to the total from the answer, overwriting the plain
                // title set in statusView().
                if (pageNumber == 1) {
                    findViewById<TextView>(R.id.back_status_title).text =
                        "课题(${it.data?.all})"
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
        return R.layout.activity_me_subject
    }

    override fun statusView(): View? {
        val view = findViewById<View>(R.id.meView)
        findViewById<TextView>(R.id.back_status_title).text = "课题"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

        return view
    }
}
