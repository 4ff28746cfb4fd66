/*
 * Shows the details of one paper. It reads a code from the launching intent, asks ApiGo for the
 * paper record, and fills the screen's views from a successful reply. onBusiness starts the flow,
 * getResPaperDetail observes the result for as long as the activity lives, and setSource binds
 * everything in one pass. Missing fields show placeholder texts, empty lists show empty-state
 * layouts, and pmType chooses between the conference and journal layout.
 */
package com.lormetor.kostar.ui.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.carbs.android.expandabletextview.library.ExpandableTextView

import com.blankj.utilcode.util.TimeUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.LunWenList
import com.lormetor.kostar.ui.result.adapter.AboutLinkAdapter
import com.lormetor.kostar.ui.result.adapter.AboutMemberAdapter
import com.lormetor.kostar.ui.result.adapter.GKSubAdapter
import com.lormetor.kostar.ui.result.adapter.ProjectFileAdapter2

import kotyox.widget.XRoundTextView

class ResultPaperDetailActivity: BaseActivity() {
    /**
     * Paper code sent with the detail request; it is set in onBusiness just before the fetch
     * starts.
     */
    private var resCode: String = ""

    override fun statusView(): View {
        // Returns the header container and also wires its title and back button, which are looked
        // up on the activity rather than inside the container.
        return findViewById<View>(R.id.more_view).apply {
            this@ResultPaperDetailActivity.findViewById<TextView>(R.id.more_title).text = "论文详情"
            this@ResultPaperDetailActivity.findViewById<ImageView>(R.id.back_iv)
                .setOnClickListener {
                    // The back arrow only closes this screen.
                    finish()
                }
        }
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        // The string template turns an absent extra into the text "null", so resCode never holds a
        // Kotlin null.
        resCode = "${intent.getStringExtra("resCode")}"
        getResPaperDetail()
    }

    private fun getResPaperDetail() {
        // Observing with this activity as owner ties updates to its lifecycle; each emitted result
        // is checked on its own.
        ApiGo.instance.getResPaperDetail(resCode)
            .observe(this, object : Observer<Resource<LunWenList>>{
                override fun onChanged(t: Resource<LunWenList>?) {
                    // Results with any status other than SUCCESS are ignored, so the views keep
                    // their layout defaults until a success arrives.
                    if (t?.status == Status.SUCCESS) {
                        setSource(t.data!!)
                    }
                }
            })
    }

    /**
     * Each call creates new adapters, so a repeated success replaces the lists instead of
     * appending to them.
     */
    private fun setSource(data: LunWenList) {
        findViewById<TextView>(R.id.titleName).text = data.title
        findViewById<TextView>(R.id.year_count).text = "发表时间：${data.year}年｜被引量：${data.useCount}"
        if (data.summary.isNullOrEmpty()){
            findViewById<ExpandableTextView>(R.id.summary).text = "暂无相关内容"
        }else{
            findViewById<ExpandableTextView>(R.id.summary).text = data.summary
        }
        if (data.authors.isNullOrEmpty()){
            findViewById<TextView>(R.id.author).text = "暂无此论文作者"
        }else{
            findViewById<TextView>(R.id.author).text = data.authors
        }
        if (data.unit.isNullOrEmpty()){
            findViewById<TextView>(R.id.danw).text = "暂无此论文关联单位"
        }else{
            findViewById<TextView>(R.id.danw).text = data.unit
        }

        //关联课题
        val gkSubAdapter = GKSubAdapter()
        findViewById<RecyclerView>(R.id.subRv).adapter = gkSubAdapter
        // The list is set first, and the empty layout is added only when the list is null or
        // empty. Members, attachments and links follow the same pattern.
        gkSubAdapter.setList(data.projectDoList)
        if(data.projectDoList.isNullOrEmpty()) gkSubAdapter.setEmptyView(R.layout.empty_gk_layout)
        //论文成员
        val aboutMemberAdapter = AboutMemberAdapter()
        findViewById<RecyclerView>(R.id.memRv).adapter = aboutMemberAdapter
        aboutMemberAdapter.setList(data.userSimpleVOList)
        if(data.userSimpleVOList.isNullOrEmpty()) aboutMemberAdapter.setEmptyView(R.layout.empty_about_mem_layout)
        //论文期刊/会议
        if (data.pmType == 0){
            val qk = findViewById<TextView>(R.id.qk)
            if(data.source.isNullOrEmpty()) qk.text = "暂无会议" else {
                qk.text = data.source
            }
            val lin_fq = findViewById<LinearLayout>(R.id.lin_fq)
            lin_fq.visibility = View.GONE
        } else {
            val qk = findViewById<TextView>(R.id.qk)
            if(data.periodicalName.isNullOrEmpty()) qk.text = "暂无期刊" else qk.text = data.periodicalName
            val lin_fq = findViewById<LinearLayout>(R.id.lin_fq)
            lin_fq.visibility = View.VISIBLE
            //期刊分区
            if (data.zoneTemp != null){
                // Each zone is appended with a comma, and the substring then drops the trailing
                // one: Q1 and Q2 build "Q1,Q2," and display "Q1,Q2". A null or empty list shows
                // the no-zone text instead.
                if (data.zoneTemp?.size!! > 0){
                    var fq : String = ""
                    data.zoneTemp!!.forEach {
                        fq = "$fq$it,"
                    }
                    findViewById<XRoundTextView>(R.id.fq).text = fq.substring(0,fq.length - 1)
                }else{
                    findViewById<XRoundTextView>(R.id.fq).text = "暂无分区"
                }
            }else{
                findViewById<XRoundTextView>(R.id.fq).text = "暂无分区"
            }
        }
        //卷宗页码
        if (data.pageInfo.isNullOrEmpty()){
            findViewById<TextView>(R.id.jzym).text = "暂无此论文所在卷宗及页码"
        }else{
            findViewById<TextView>(R.id.jzym).text = data.pageInfo
        }
        //论文附件
        val projectFileAdapter2 = ProjectFileAdapter2()
        findViewById<RecyclerView>(R.id.fRV).adapter = projectFileAdapter2
        projectFileAdapter2.setList(data.achvFileDoList)
        if(data.achvFileDoList.isNullOrEmpty()) projectFileAdapter2.setEmptyView(R.layout.empty_flie_none_layout)
        //关联链接
        val aboutLinkAdapter = AboutLinkAdapter()
        findViewById<RecyclerView>(R.id.linkRv).adapter = aboutLinkAdapter
        aboutLinkAdapter.setList(data.urlList)
        if(data.urlList.isNullOrEmpty()) aboutLinkAdapter.setEmptyView(R.layout.empty_link_layout)
        //录入时间
        findViewById<TextView>(R.id.inTime).text = "${TimeUtils.millis2String(data.createTime,"yyyy-MM-dd")}\t${data.createUserName}录入"

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_result_paper_detail
    }
}
