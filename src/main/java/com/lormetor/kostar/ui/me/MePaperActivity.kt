/*
 * Shows a paged list of paper tasks with pull-to-refresh and load-more. pageNumber is the shared
 * state: refresh resets it to 1, load-more raises it, and list() sends it with a fixed set of
 * filters. When the response arrives, page 1 replaces the list and puts the count from paperAll in
 * the title, later pages are appended, and a failed later page lowers the counter again.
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
import com.lormetor.kostar.ui.me.adapter.MePaperKnowledgeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * description
 * 我的论文
 */
class MePaperActivity:BaseActivity() {
    private var adapter: MePaperKnowledgeAdapter? = null
    /**
     * The page the next list() call requests; it starts at 1.
     */
    private var pageNumber = 1
    override fun statusView(): View? {
        val view = findViewById<View>(R.id.meView)
        findViewById<TextView>(R.id.back_status_title).text="论文"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        return view
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        init()
        list()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_me_paper
    }

    private fun init() {
        adapter= MePaperKnowledgeAdapter()
        findViewById<RecyclerView>(R.id.rv).adapter=adapter
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter goes up before the request is sent; a failed response brings it back
                // down.
                pageNumber++
                //请求下一页数据
                list()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes the response replace the list instead of appending to it.
                pageNumber=1
                list()
            }
        })
    }

    private fun list() {
        val body=ArrayMap<String,Any?>()
        body["page"]=Page(pageNumber)
        body["taskType"]=1
        body["isRelease"]=2
        body["listType"]=1
        body["applyNo"]=""
        body["keyword"]=""
        body["teamCode"]=""
        body["workId"]=""
        ApiGo.instance.getTaskPage(body as ArrayMap<String, Any>).observe(this, Observer {

            // Both indicators are stopped on every response, whether it succeeded or failed.
            if(findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing){
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
            if(findViewById<SmartRefreshLayout>(R.id.refresh).isLoading){
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            }
            if(it.status== Status.SUCCESS){
                if(pageNumber==1){
                    // For example, a paperAll of 12 gives the title "论文(12)".
                    findViewById<TextView>(R.id.back_status_title).text = "论文("+it.data?.paperAll+')'
                    adapter?.setList(it.data?.list)

                }else{
                    // orEmpty makes a missing list append nothing.
                    adapter?.addData(it.data?.list.orEmpty())
                }
            } else if (pageNumber > 1) {
                // A failed later page is asked for again by the next load-more.
                pageNumber--
            }
        })
    }


}
