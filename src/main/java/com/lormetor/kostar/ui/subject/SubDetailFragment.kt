/*
 * Fills a sub-project detail screen from a SubjectObject that arrives over a BusUtils event tagged
 * "sub_detail", not from fragment arguments. onBusiness registers the fragment on the bus, and
 * receive then writes every text field, list adapter and budget total into the inflated layout in
 * one pass. Missing text values are replaced by fixed placeholder strings, and empty member, plan
 * and file lists get an empty-state layout.
 */
package com.lormetor.kostar.ui.subject

import com.blankj.utilcode.util.BusUtils
import android.os.Bundle
import android.view.View

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.ui.common.SubjectObject
import com.lormetor.kostar.ui.subject.adapter.LeaderMemberAdapter
import com.lormetor.kostar.ui.subject.adapter.ProjectFileAdapter
import com.lormetor.kostar.ui.subject.adapter.ProjectPlanAdapter

import kotlinx.android.synthetic.main.fragment_sub_detail_one.view.*

import java.math.BigDecimal

/**
 * 子项目详情
 */

class SubDetailFragment : BaseFragment() {
    companion object {
        /**
         * A new fragment on each access, so each detail screen holds its own.
         */
        val instance: SubDetailFragment get() = SubDetailFragment()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail_one
    }

    /**
     * Registration happens here, where the inflated view is already passed in, so later
     * "sub_detail" events can reach receive.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        registerBus()
    }

    @BusUtils.Bus(tag = "sub_detail")
    fun receive(data: SubjectObject) {
        if (data.description.isNullOrEmpty()) {
            view!!.yj_content.text = "暂无研究内容"
        } else {
            view!!.yj_content.text = data.description
        }
        // The leader list gets no empty view, unlike the member list below, so an empty leaderList
        // shows a blank list.
        var lAdapter= LeaderMemberAdapter()
        view!!.leaderRv.adapter = lAdapter
        lAdapter.setList(data.leaderList)

        var mAdapter = LeaderMemberAdapter()
        view!!.memberRv.adapter = mAdapter
        mAdapter.setList(data.userList)
        // The list is set before the empty view is chosen; a null or empty userList shows
        // empty_unmember_layout instead of rows.
        if (data.userList.isNullOrEmpty()){
            mAdapter.setEmptyView(R.layout.empty_unmember_layout)
        }

        if (data.teamList==null||data.teamList!!.isEmpty()){
            view!!.gsxz.text = "暂无归属小组"
        } else {
            // 拼接小组名称，去掉末尾分隔符
            var jx = ""
            // Each name is followed by a full-width semicolon, e.g. teams A and B give "A；B；".
            for (team in data.teamList!!) {
                jx += team.name + "；"
            }
            // Dropping the last character removes the trailing separator, giving "A；B"; this
            // branch has at least one team, so the string is never empty here.
            jx = jx.substring(0, jx.length - 1)
            view!!.gsxz.text = jx
        }

        view!!.ktjf.text = "课题经费\t\t" + data.money + "万元"

        // Type 1 shows the fund-name row and hides the contract rows in hx_lin; any other type
        // does the reverse, and both branches set both visibilities.
        if (data.type == 1) {
            view!!.hx_lin.visibility = View.GONE
            view!!.jjmc.visibility = View.VISIBLE
            if (data.fund.isNullOrEmpty()) {
                view!!.jjmc.text = "基金名称\t\t暂无基金名称"
            } else {
                view!!.jjmc.text = "基金名称\t\t" + data.fund
            }
        } else {
            view!!.jjmc.visibility = View.GONE
            view!!.hx_lin.visibility = View.VISIBLE
            view!!.htly.text = "合同来源\t\t" + data.contractSource
            view!!.htbh.text = "合同编号\t\t" + data.contractNum

        }

        view!!.ktbh.text = "课题编号\t\t" + data.projectNum
        view!!.xmly.text = "项目来源\t\t" + data.projectSource
        if (data.taggingEn==null||data.taggingEn.isEmpty()){
            view!!.bz_en.text = "暂无英文标注"
        } else {
            view!!.bz_en.text = data.taggingEn
        }
        if (data.tagging==null||data.tagging.isEmpty()){
            view!!.bz_zn.text = "暂无中文标注"
        } else {
            view!!.bz_zn.text = data.tagging
        }

        //yq_content
        if (data.expectedResult==null||data.expectedResult.isEmpty()){
            view!!.yq_content.text = "暂无预期研究内容"
        } else {
            view!!.yq_content.text = data.expectedResult
        }

        var fi= data.financialBudgetVoList
        if (fi!=null){

            // Each of the eleven budget values is turned into a BigDecimal and rounded half-up to
            // two places before adding, e.g. "1.005" becomes 1.01 and "2.344" becomes 2.34,
            // summing to 3.35.
            var tA = BigDecimal(fi.equipment).setScale(2, BigDecimal.ROUND_HALF_UP).add(BigDecimal(fi.material).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.fee).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.fuel).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.consulting).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.working).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.travelExpenses).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.publish).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.other).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.manage).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.performance).setScale(2, BigDecimal.ROUND_HALF_UP))

            view!!.all_fy.text = "" + tA + "\t万元"
            // The self-raised amount is shown as given, with no rounding.
            view!!.own_fy.text = "" + fi.account + "\t万元"

            // Direct cost is the first nine items of the total, leaving out manage and
            // performance, so this figure plus jj_fy equals all_fy.
            view!!.zj_fy.text="" + BigDecimal(fi.equipment).setScale(2, BigDecimal.ROUND_HALF_UP).add(BigDecimal(fi.material).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.fee).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.fuel).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.consulting).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.working).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.travelExpenses).setScale(2, BigDecimal.ROUND_HALF_UP))
                .add(BigDecimal(fi.publish).setScale(2, BigDecimal.ROUND_HALF_UP)).add(BigDecimal(fi.other).setScale(2, BigDecimal.ROUND_HALF_UP)) + "\t万元"

            // Item rows show the raw values, unrounded, so they can differ slightly from the
            // rounded sums above.
            view!!.sbf_tx.text = fi.equipment
            view!!.clf_tx.text = fi.material
            view!!.ldf_tx.text = fi.fee
            view!!.rlf_tx.text = fi.fuel
            view!!.zjf_tx.text = fi.consulting
            view!!.cshf_tx.text = fi.working
            view!!.clyf_tx.text = fi.travelExpenses
            view!!.cqf_tx.text = fi.publish
            view!!.qtf_tx.text = fi.other

            // Indirect cost is manage plus performance, each rounded the same way as in the total.
            view!!.jj_fy.text = "" + BigDecimal(fi.manage).setScale(2, BigDecimal.ROUND_HALF_UP).add(BigDecimal(fi.performance).setScale(2, BigDecimal.ROUND_HALF_UP)) + "\t万元"

            view!!.glf_tx.text = fi.manage
            view!!.jxf_tx.text = fi.performance

        }

        var resAdapter=ProjectPlanAdapter()
        view!!.resultRv.adapter = resAdapter
        resAdapter.setList(data.projectPlanVoList)
        // Plan and file lists follow the member-list pattern: set the data, then show a dedicated
        // empty layout when the list is null or empty.
        if (data.projectPlanVoList.isNullOrEmpty()){
            resAdapter.setEmptyView(R.layout.empty_plan_layout)
        }

        var fAdapter=ProjectFileAdapter()
        view!!.fileRv.adapter = fAdapter
        fAdapter.setList(data.projectFileDoList)
        if (data.projectFileDoList.isNullOrEmpty()){
            fAdapter.setEmptyView(R.layout.empty_file_layout)
        }

    }
}
