/*
 * Shows the current user's task list page by page, fetched with the value stored under "code" in
 * GoKV. onBusiness sets up the adapter and refresh listeners, then requests page 1.
 * Pull-to-refresh and load-more both change the shared pageNumber before calling list again. The
 * observer in list reads pageNumber to decide whether to replace or append the rows.
 */
package com.lormetor.kostar.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.DutyModel
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.me.adapter.MeDutyAdapter
import com.lormetor.kostar.utils.GoKV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MeDutyActivity : BaseActivity() {

    private var pageNumber = 1
    private var adapter: MeDutyAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_me_duty

    /**
     * Sets the bar title and the back button, then returns dutyView to BaseActivity; the plain
     * title set here is replaced by one with the total once page 1 loads.
     */
    override fun statusView(): View {
        val status = findViewById<View>(R.id.dutyView)
        findViewById<TextView>(R.id.back_status_title).text = "任务"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        return status
    }

    /**
     * init runs first so that the adapter and listeners are in place before page 1 is requested.
     */
    override fun onBusiness(savedInstanceState: Bundle?) {
        init()
        list()
    }

    private fun init(){
        adapter = MeDutyAdapter()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request, so from page 1 a load-more asks for page
                // 2, and the observer then appends its rows.
                pageNumber += 1
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes the observer replace the whole list instead of appending
                // to it.
                pageNumber = 1
                list()
            }
        })
    }

    private fun list(){
        // Each call starts a new request, and its LiveData is observed against this activity's
        // lifecycle, so results stop arriving once the activity is destroyed.
        ApiGo.instance.getTaskNodePageByUser(GoKV.getString("code"),Page(pageNumber)).observe(this,
            Observer<Resource<DutyModel>> {
                // Both spinners are stopped whatever the status, so a failed request does not
                // leave the header or footer spinning.
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
                if (refreshLayout.isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                }
                if (refreshLayout.isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                }
                if (it.status == Status.SUCCESS) {
                    // The first page replaces the list and updates the total in the title; later pages append
                    if (pageNumber == 1) {
                        findViewById<TextView>(R.id.back_status_title).text = "任务(${it.data?.total})"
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
}
