/*
 * Shows the detail screen of one intellectual-property task, picked by the "taskId" intent extra.
 * onBusiness stores that id and then starts two separate requests through ApiGo, both observed as
 * LiveData bound to this activity. The task-detail result fills the header, the application
 * number, the patent-type tags, the summary and three lists. The task-nodes result fills only the
 * node list, so the two may arrive in either order. taskId must be set before either request map
 * is built.
 */
package com.lormetor.kostar.ui.research

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import cn.carbs.android.expandabletextview.library.ExpandableTextView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.research.adapter.AboutKTAdapter
import com.lormetor.kostar.ui.research.adapter.NodeAdapter
import com.lormetor.kostar.ui.research.adapter.PatentAdapter
import com.lormetor.kostar.ui.research.adapter.RsCompanyAdapter
import com.lormetor.kostar.ui.research.adapter.RsMemberAdapter
import com.lormetor.kostar.ui.research.data.Patent
import com.zhy.view.flowlayout.TagFlowLayout
import kotyox.widget.XRoundTextView

class RsKnowledgeDetailActivity : BaseActivity() {
    /**
     * Stays 0 when the intent carries no "taskId", and 0 is then sent in both requests.
     */
    private var taskId: Int = 0
    /**
     * Filled by topData with four entries that all carry the same patentType.
     */
    private val patentList = mutableListOf<Patent>()
    override fun statusView(): View? {
        // Besides returning knView, this sets the title text and makes the back icon close the
        // activity.
        val knView = findViewById<View>(R.id.knView)
        findViewById<TextView>(R.id.iTitle).text = "知识产权详情"
        findViewById<ImageView>(R.id.iBack).setOnClickListener {
            finish()
        }
        return knView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rs_knowledge_detail
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        taskId = intent.getIntExtra("taskId", 0)
        detailInfo()
        jdList()
    }

    private fun detailInfo(){
        val map = ArrayMap<String,Any>()
        map["taskId"] = taskId
        ApiGo.instance.getTaskDetail(map).observe(this, {
            // Only a SUCCESS result fills the views; a success that has null data throws at the
            // non-null assertion.
            if (it.status == Status.SUCCESS) {
                topData(it.data!!)
            }
        })
    }

    private fun topData(data:SubAboutList){
        findViewById<TextView>(R.id.rk_title).text = data.taskName
        // Only isRelease equal to 1 gives rk_iv1 icon_s2; 0 or any other value takes the else
        // branch, which swaps the two icons.
        if (data.isRelease == 1) {
            findViewById<ImageView>(R.id.rk_iv1).setImageResource(R.mipmap.icon_s2)
            findViewById<ImageView>(R.id.rk_iv2).setImageResource(R.mipmap.icon_s1)
        } else {
            findViewById<ImageView>(R.id.rk_iv1).setImageResource(R.mipmap.icon_s1)
            findViewById<ImageView>(R.id.rk_iv2).setImageResource(R.mipmap.icon_s2)
        }
        // A null or empty applyNo hides the rounded number view and shows the rk_em placeholder
        // instead.
        if (data.applyNo.isNullOrEmpty()) {
            findViewById<XRoundTextView>(R.id.rk_zl).visibility = View.GONE
            findViewById<TextView>(R.id.rk_em).visibility = View.VISIBLE
        } else {
            findViewById<XRoundTextView>(R.id.rk_zl).text = data.applyNo
            findViewById<XRoundTextView>(R.id.rk_zl).visibility = View.VISIBLE
            findViewById<TextView>(R.id.rk_em).visibility = View.GONE
        }
        // Each tag pairs the task's single patentType with a fixed label, in this order, for
        // PatentAdapter to render.
        patentList.add(Patent(data.patentType,"发明专利"))
        patentList.add(Patent(data.patentType,"实用新型专利"))
        patentList.add(Patent(data.patentType,"外观发明专利"))
        patentList.add(Patent(data.patentType,"软件著作权"))
        val patentAdapter = PatentAdapter(patentList)
        val flow = findViewById<TagFlowLayout>(R.id.rk_flow)
        flow.adapter = patentAdapter

        // A null or empty message shows the fixed "暂无内容" text.
        if (data.taskMessage.isNullOrEmpty()) {
            findViewById<ExpandableTextView>(R.id.rk_summary).text = "暂无内容"
        } else {
            findViewById<ExpandableTextView>(R.id.rk_summary).text = data.taskMessage
        }
        val aboutKTAdapter = AboutKTAdapter()
        findViewById<RecyclerView>(R.id.rk_ktRv).adapter = aboutKTAdapter
        // The list is set first, and the empty layout is attached only when projectList is null or
        // empty; the two adapters below follow the same steps.
        aboutKTAdapter.setList(data.projectList)
        if (data.projectList.isNullOrEmpty()) {
            aboutKTAdapter.setEmptyView(R.layout.empty_kt_layout)
        }
        val rsMemberAdapter = RsMemberAdapter()
        findViewById<RecyclerView>(R.id.rk_memRv).adapter = rsMemberAdapter
        // A null joinAuthors makes both the member list and the company list null, so both show
        // their empty layouts.
        rsMemberAdapter.setList(data.joinAuthors?.userSimpleVOList)
        if (data.joinAuthors?.userSimpleVOList.isNullOrEmpty()) {
            rsMemberAdapter.setEmptyView(R.layout.empty_km_layout)
        }
        val rsCompanyAdapter = RsCompanyAdapter()
        findViewById<RecyclerView>(R.id.rk_dwRv).adapter = rsCompanyAdapter
        rsCompanyAdapter.setList(data.joinAuthors?.outerGroupVOList)
        if (data.joinAuthors?.outerGroupVOList.isNullOrEmpty()) {
            rsCompanyAdapter.setEmptyView(R.layout.empty_dw_layout)
        }
    }

    private fun jdList(){
        val nodeAdapter = NodeAdapter()
        findViewById<RecyclerView>(R.id.rk_jdRv).adapter = nodeAdapter
        val map = ArrayMap<String,Any>()
        map["taskId"] = taskId
        ApiGo.instance.getTaskNodes(map).observe(this, {
            // No status check here: any emission is passed to setList, and null or empty data also
            // attaches the empty node layout.
            nodeAdapter.setList(it.data)
            if (it.data.isNullOrEmpty()) {
                nodeAdapter.setEmptyView(R.layout.empty_node_layout)
            }
        })
    }
}
