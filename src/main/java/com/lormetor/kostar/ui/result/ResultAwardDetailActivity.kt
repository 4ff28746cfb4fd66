/*
 * Shows the details of one award registration, identified by the "resCode" extra. onBusiness reads
 * the code and observes ApiGo's detail LiveData under this activity's lifecycle. Only a SUCCESS
 * result reaches setSource, and other statuses leave the screen untouched. setSource turns the
 * numeric level and rank codes into labels and fills the text fields and two lists.
 */
package com.lormetor.kostar.ui.result

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.AwardList
import com.lormetor.kostar.ui.result.adapter.PrizeMemberAdapter
import com.lormetor.kostar.ui.result.adapter.ProjectFileAdapter2

import kotlinx.android.synthetic.main.activity_result_award_detail.*

class ResultAwardDetailActivity : BaseActivity() {
    private var resCode = ""

    override fun getLayoutId(): Int = R.layout.activity_result_award_detail
    override fun statusView(): View? {
        return more_view.apply {
            more_title.text = "获奖登记详情"
            back_iv.setOnClickListener { finish() }
        }
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through toString().
        resCode = intent.getStringExtra("resCode").toString()
        getResPrizeDetail()
    }

    private fun getResPrizeDetail() {
        ApiGo.instance.getResPrizeDetail(resCode).observe(this, Observer {
            when (it.status) {
                // data is assumed non-null on SUCCESS; !! throws if it is not.
                Status.SUCCESS -> setSource(it.data!!)
                else -> {}
            }
        })
    }

    private fun setSource(data: AwardList) {
        titleName.text = data.name
        // Codes 1 to 4 get named levels, and any other value, 0 included, gets the last label. For
        // example, lvFirst 2 with lvSecond 1 shows "国家级 一等奖".
        val resultLv = when (data.lvFirst) {
            1 -> "世界级"
            2 -> "国家级"
            3 -> "省级"
            4 -> "市级"
            else -> "地市级"
        }
        // Rank codes start at 0 for the top prize; values above 5, or negative ones, become "六等奖".
        val rankResult = when (data.lvSecond) {
            0 -> "特等奖"
            1 -> "一等奖"
            2 -> "二等奖"
            3 -> "三等奖"
            4 -> "四等奖"
            5 -> "五等奖"
            else -> "六等奖"
        }
        aw_time.text = "颁奖时间：${data.prizeDate}  |  获奖等级：$resultLv $rankResult"
        pj_name.text = data.projectName
        bjdw.text = data.prizeGroup
        zsNum.text = data.certificateNum


        // New adapters are created and attached on every call.
        val prizePerson: PrizeMemberAdapter = PrizeMemberAdapter().also {
            awRv.adapter = it
        }
        prizePerson.setList(data.userSimpleVOList)

        val prizeInfo: ProjectFileAdapter2 = ProjectFileAdapter2().also {
            infoRv.adapter = it
        }
        prizeInfo.setList(data.prizeFileDoList)
        // Only the file list gets an empty-state layout; the member list does not.
        if (data.prizeFileDoList.isNullOrEmpty()) {
            prizeInfo.setEmptyView(R.layout.empty_prize_layout)
        }

    }
}
