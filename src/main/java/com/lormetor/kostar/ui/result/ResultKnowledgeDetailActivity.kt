/*
 * Shows the detail screen for one intellectual-property record. onBusiness reads the resCode extra
 * and requests the record through ApiGo. On a successful result, setSource fills the header, the
 * patent fields, three lists and an entry line. Non-success results are ignored, so the screen
 * keeps whatever its layout shows. statusView wires the title bar. Views are looked up by id at
 * each assignment rather than cached, so setSource can run again and overwrite every field it
 * sets.
 */
package com.lormetor.kostar.ui.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.carbs.android.expandabletextview.library.ExpandableTextView
import com.blankj.utilcode.util.TimeUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.KnowledgeList
import com.lormetor.kostar.ui.result.adapter.AboutMemberAdapter
import com.lormetor.kostar.ui.result.adapter.GKSubAdapter
import com.lormetor.kostar.ui.result.adapter.ProjectFileAdapter2

class ResultKnowledgeDetailActivity : BaseActivity() {

    /**
     * Holds the record code from the launching intent; onBusiness sets it before the request is
     * made, and the request is keyed on it.
     */
    private var resCode = ""

    /**
     * Returns the title-bar container and, as a side effect, sets the screen title and makes the
     * back icon close the activity.
     */
    override fun statusView(): View {
        val view = findViewById<View>(R.id.more_view)
        findViewById<TextView>(R.id.more_title).text = "知识产权详情"
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_result_knowledge_detail
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        // Calling toString on a missing extra yields the text "null", so a launch without resCode
        // still sends a request, using that text as the code, instead of failing here.
        resCode = intent.getStringExtra("resCode").toString()
        getResPropertyDetail()
    }

    private fun getResPropertyDetail() {
        // The observer is bound to this activity's lifecycle, so results arrive only while it is
        // active. The request is made once, from onBusiness, so only one observer is registered.
        ApiGo.instance.getResPropertyDetail(resCode).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // The non-null assertion throws if a SUCCESS result carries no data.
                    setSource(it.data!!)
                }
                else -> {}
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setSource(data: KnowledgeList) {
        // When propertyDetailDo is null, the whole patent block is skipped and those views keep
        // their layout text. The applicant fields, lists and entry line below are still filled.
        val patentDetail = data.propertyDetailDo
        if (patentDetail != null) {
            findViewById<TextView>(R.id.titleName).text = patentDetail.patentTitle
            // The date is appended without a check; a null applicationDate is rendered as the text
            // "null" after the label.
            findViewById<TextView>(R.id.in_year).text = "收录时间：" + patentDetail.applicationDate

            // Every patent field from here on follows the same rule: a null or empty value shows a
            // field-specific placeholder message, and anything else is shown as received. For
            // example, a summary of "" gets the placeholder, while " " counts as non-empty and is
            // shown.
            if (patentDetail.patentTitleEn.isNullOrEmpty()){
                findViewById<TextView>(R.id.en_name).text = "暂无专利英文名称"
            }else{
                findViewById<TextView>(R.id.en_name).text = patentDetail.patentTitleEn
            }

            if (patentDetail.summary.isNullOrEmpty()){
                findViewById<ExpandableTextView>(R.id.summary_zh).text = "暂无知识产权摘要"
            }else{
                findViewById<ExpandableTextView>(R.id.summary_zh).text = patentDetail.summary

            }
            if (patentDetail.summaryEn.isNullOrEmpty()){
                findViewById<ExpandableTextView>(R.id.summary_en).text = "暂无英文摘要"
            }else{
                findViewById<ExpandableTextView>(R.id.summary_en).text = patentDetail.summaryEn
            }
            if (patentDetail.publicationDate.isNullOrEmpty()){
                findViewById<TextView>(R.id.publicDate).text = "暂无公开日期"
            }else{
                findViewById<TextView>(R.id.publicDate).text = patentDetail.publicationDate
            }
            if (patentDetail.empowerDate.isNullOrEmpty()){
                findViewById<TextView>(R.id.sqDate).text = "暂无授权日期"
            }else{
                findViewById<TextView>(R.id.sqDate).text = patentDetail.empowerDate
            }
            if (patentDetail.applicantAddress.isNullOrEmpty()){
                findViewById<TextView>(R.id.applyAdr).text = "暂无申请人地址"
            }else{
                findViewById<TextView>(R.id.applyAdr).text = patentDetail.applicantAddress
            }
            if (patentDetail.patentPerson.isNullOrEmpty()){
                findViewById<TextView>(R.id.zlName).text = "暂无专利权人"
            }else{
                findViewById<TextView>(R.id.zlName).text = patentDetail.patentPerson
            }
            if (patentDetail.currentPatentPerson.isNullOrEmpty()){
                findViewById<TextView>(R.id.dqzlName).text = "暂无当前专利权人"
            }else{
                findViewById<TextView>(R.id.dqzlName).text = patentDetail.currentPatentPerson
            }
            if (patentDetail.mainClassificationNum.isNullOrEmpty()){
                findViewById<TextView>(R.id.zflh).text = "暂无主分类号"
            }else{
                findViewById<TextView>(R.id.zflh).text = patentDetail.mainClassificationNum
            }
            if (patentDetail.ipcClassificationNum.isNullOrEmpty()){
                findViewById<TextView>(R.id.ipc).text = "暂无IPC分类号"
            }else{
                findViewById<TextView>(R.id.ipc).text = patentDetail.ipcClassificationNum
            }
            if (patentDetail.agent.isNullOrEmpty()){
                findViewById<TextView>(R.id.dlrName).text = "暂无代理人"
            }else{
                findViewById<TextView>(R.id.dlrName).text = patentDetail.agent
            }
            if (patentDetail.agency.isNullOrEmpty()){
                findViewById<TextView>(R.id.dljg).text = "暂无代理机构"
            }else{
                findViewById<TextView>(R.id.dljg).text = patentDetail.agency
            }
            if (patentDetail.expandContent.isNullOrEmpty()){
                findViewById<TextView>(R.id.kznr).text = "暂无拓展内容"
            }else{
                findViewById<TextView>(R.id.kznr).text = patentDetail.expandContent
            }
            if (patentDetail.empower.isNullOrEmpty()){
                findViewById<TextView>(R.id.sqwx).text = "暂无授权文献"
            }else{
                findViewById<TextView>(R.id.sqwx).text = patentDetail.empower
            }
            if (patentDetail.priority.isNullOrEmpty()){
                findViewById<TextView>(R.id.yxj).text = "暂无优先级"
            }else{
                findViewById<TextView>(R.id.yxj).text = patentDetail.priority
            }
            if (patentDetail.internationalApplication.isNullOrEmpty()){
                findViewById<TextView>(R.id.gjapply).text = "暂无国际申请"
            }else{
                findViewById<TextView>(R.id.gjapply).text = patentDetail.internationalApplication
            }
            if (patentDetail.internationalPublication.isNullOrEmpty()){
                findViewById<TextView>(R.id.gjgb).text = "暂无国际公布"
            }else{
                findViewById<TextView>(R.id.gjgb).text = patentDetail.internationalPublication
            }
            if (patentDetail.entryDate.isNullOrEmpty()){
                findViewById<TextView>(R.id.jrgjDate).text = "暂无进入国家日期"
            }else{
                findViewById<TextView>(R.id.jrgjDate).text = patentDetail.entryDate
            }
            if (patentDetail.locClassificationNum.isNullOrEmpty()){
                findViewById<TextView>(R.id.loc).text = "暂无LOC分类号"
            }else{
                findViewById<TextView>(R.id.loc).text = patentDetail.locClassificationNum
            }

        }
        // These three fields come from the top-level record and get no placeholder, so they are
        // filled even when the patent block is absent.
        findViewById<TextView>(R.id.applyName).text = data.applicant
        findViewById<TextView>(R.id.inventorName).text = data.inventor
        findViewById<TextView>(R.id.applyDate).text = data.applyDate

        // Each list gets a fresh adapter on every setSource call. The list is handed over as
        // received, and the empty layout is attached only when the list is null or has no items.
        // The member and file lists below repeat this pattern with their own empty layouts.
        val gkSubAdapter = GKSubAdapter()
        findViewById<RecyclerView>(R.id.subRv).adapter = gkSubAdapter
        gkSubAdapter.setList(data.projectDoList)
        if (data.projectDoList.isNullOrEmpty()){
            gkSubAdapter.setEmptyView(R.layout.empty_gk_layout)
        }

        val aboutMemberAdapter = AboutMemberAdapter()
        findViewById<RecyclerView>(R.id.memRv).adapter = aboutMemberAdapter
        aboutMemberAdapter.setList(data.userSimpleVOList)
        if (data.userSimpleVOList.isNullOrEmpty()){
            aboutMemberAdapter.setEmptyView(R.layout.empty_about_mem_layout)
        }

        val projectFile2Adapter = ProjectFileAdapter2()
        findViewById<RecyclerView>(R.id.fRV).adapter = projectFile2Adapter
        projectFile2Adapter.setList(data.achvFileDoList)
        if (data.achvFileDoList.isNullOrEmpty()){
            projectFile2Adapter.setEmptyView(R.layout.empty_flie_none_layout)
        }

        // createTime is treated as epoch milliseconds and formatted as year-month-day. It is
        // followed by a tab, the creator's name and a fixed suffix. The non-null assertion throws
        // if createTime is missing, whereas a null createUserName is appended as the text "null".
        findViewById<TextView>(R.id.inTime).text = TimeUtils.millis2String(data.createTime!!, "yyyy-MM-dd") + "\t" + data.createUserName + "录入"

    }
}
