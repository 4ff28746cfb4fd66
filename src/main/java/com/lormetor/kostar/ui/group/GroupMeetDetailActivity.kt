/*
 * Shows one group meeting's details, fetched by the "code" intent extra. onBusiness stores the
 * code and calls info, which observes getMeetingDetail and passes a successful result to showInfo.
 * showInfo fills the header, agenda, reporter and participant sections. For a completed meeting it
 * also lists summaries and calls inRecord, which makes a second request with the same code and
 * fills the archive list.
 */
package com.lormetor.kostar.ui.group

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.Observer

import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.GroupMeetList
import com.lormetor.kostar.ui.common.GroupProcess
import com.lormetor.kostar.ui.common.UserSimpleVoList
import com.lormetor.kostar.ui.group.adapter.CommitAdapter
import com.lormetor.kostar.ui.group.adapter.CommitNoneAdapter
import com.lormetor.kostar.ui.group.adapter.RecordAdapter
import com.lormetor.kostar.ui.group.adapter.SummaryAdapter

import kotlinx.android.synthetic.main.activity_group_meeting_detail.*

class GroupMeetDetailActivity : BaseActivity() {
    // Meeting code used by both requests; empty until onBusiness sets it, so info and inRecord
    // must run after that.
    private var code: String = ""
    // Only a SUCCESS result is rendered; other statuses are ignored, and a SUCCESS with null data
    // throws NullPointerException.
    private fun info() {
        ApiGo.instance
            .getMeetingDetail(code)
            .observe(
                this@GroupMeetDetailActivity,
                Observer {
                    if (it.status == Status.SUCCESS) {
                        showInfo(it.data ?: throw  NullPointerException())
                    }
                })
    }

    // Buckets filled by showInfo: reporters and participants split by whether they uploaded files,
    // plus participants with a written summary. Each list is handed to its adapter.
    private var hbCommit: MutableList<UserSimpleVoList> = mutableListOf()
    private var hbNoneCommit: MutableList<UserSimpleVoList> = mutableListOf()
    private var chCommit: MutableList<UserSimpleVoList> = mutableListOf()
    private var chNoneCommit: MutableList<UserSimpleVoList> = mutableListOf()
    private var summaryList: MutableList<UserSimpleVoList> = mutableListOf()

    // Builds every section from one meeting object. Empty or null lists switch a section to its
    // empty placeholder instead of building adapters.
    private fun showInfo(data: GroupMeetList) {
        mTitle.text = "${data.num}${data.name}"
        // The label is two characters, so span 0 to 2 gets color9 and the tabs plus the time
        // range, from 2 to the end, get color3.
        val timeReplace = SpannableString("时间\t\t${data.startTime} - ${data.endTime}")
        timeReplace.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color9, theme)),
            0,
            2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        timeReplace.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color3, theme)),
            2,
            timeReplace.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mTime.text = timeReplace
        // Same two-color split as the time line, with the address as the value.
        val addressReplace = SpannableString("地点\t\t${data.address}")
        addressReplace.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color9, theme)),
            0,
            2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        addressReplace.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color3, theme)),
            2,
            addressReplace.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mAddress.text = addressReplace

        // mtv shows only when regularCode is non-empty.
        if (data.regularCode.isNullOrEmpty()) {
            mtv.visibility = View.GONE
        } else {
            mtv.visibility = View.VISIBLE
        }

        // miv shows only when isSign is exactly 0; any other value hides it.
        if (data.isSign == 0) {
            miv.visibility = View.VISIBLE
        } else {
            miv.visibility = View.GONE
        }

        if (data.agenda.isNullOrEmpty()) {
            content.text = "暂无组会议程"
        } else {
            content.text = data.agenda
        }

        if (data.reportUserList.isNullOrEmpty()) {
            lhb.visibility = View.GONE
            hb_empty.visibility = View.VISIBLE
        } else {
            lhb.visibility = View.VISIBLE
            hb_empty.visibility = View.GONE
            // While the meeting is in ARRANGE, the file split is skipped. The whole reporter list
            // goes to hb_wRv with CommitNoneAdapter, and both sub-headers are hidden.
            if (data.status == GroupProcess.ARRANGE) {
                hb_lin.visibility = View.GONE
                hb_lin_none.visibility = View.GONE
                val adapter = CommitNoneAdapter()
                hb_wRv.adapter = adapter
                adapter.setList(data.reportUserList)
            } else {
                hb_lin.visibility = View.VISIBLE
                hb_lin_none.visibility = View.VISIBLE
                // Split reporters by whether they have uploaded any files
                for (userSimple in data.reportUserList ?: throw NullPointerException()) {
                    // A null meetingUserFileVO, a null fileList and an empty fileList all count as
                    // not submitted. For example, three reporters where only one has files give
                    // hbCommit size 1 and hbNoneCommit size 2.
                    if (userSimple.meetingUserFileVO?.fileList.isNullOrEmpty()) {
                        hbNoneCommit.add(userSimple)
                    } else {
                        hbCommit.add(userSimple)
                    }
                }
                val adapter = CommitAdapter()
                hb_tRv.adapter = adapter
                adapter.setList(hbCommit)
                // The empty view is set only after the list is known to be empty, so a section
                // with no submissions shows the placeholder layout.
                if (hbCommit.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_cailiao_member_layout)
                }
                val nAdapter = CommitNoneAdapter()
                hb_wRv.adapter = nAdapter
                nAdapter.setList(hbNoneCommit)
                if (hbNoneCommit.isEmpty()) {
                    nAdapter.setEmptyView(R.layout.empty_cailiao_member_layout)
                }
            }
        }

        if (data.joinUserList.isNullOrEmpty()) {
            lch.visibility = View.GONE
            ch_empty.visibility = View.VISIBLE
        } else {
            lch.visibility = View.VISIBLE
            ch_empty.visibility = View.GONE
            // Same ARRANGE rule as the reporters, applied to participants and the ch_ views.
            if (data.status == GroupProcess.ARRANGE) {
                ch_lin.visibility = View.GONE
                ch_lin_none.visibility = View.GONE
                val adapter = CommitNoneAdapter()
                ch_wRv.adapter = adapter
                adapter.setList(data.joinUserList)
            } else {
                ch_lin.visibility = View.VISIBLE
                ch_lin_none.visibility = View.VISIBLE
                // Split participants by whether they have uploaded any files
                for (userSimple in data.joinUserList ?: throw NullPointerException()) {
                    // Same submitted/not-submitted test as for reporters.
                    if (userSimple.meetingUserFileVO?.fileList.isNullOrEmpty()) {
                        chNoneCommit.add(userSimple)
                    } else {
                        chCommit.add(userSimple)
                    }
                }
                val adapter = CommitAdapter()
                ch_tRv.adapter = adapter
                adapter.setList(chCommit)
                if (chCommit.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_cailiao_member_layout)
                }
                val nAdapter = CommitNoneAdapter()
                ch_wRv.adapter = nAdapter
                nAdapter.setList(chNoneCommit)
                if (chNoneCommit.isEmpty()) {
                    nAdapter.setEmptyView(R.layout.empty_cailiao_member_layout)
                }
            }
        }

        // Status 5 adds the summary and archive sections; a null joinUserList lists no summaries.
        if (data.status == GroupProcess.COMPLETE) {
            lin_end.visibility = View.VISIBLE
            for (userSimple in data.joinUserList.orEmpty()) {
                // A participant is listed only when summary and its content are non-null and
                // content is non-empty.
                if (!userSimple.summary?.content.isNullOrEmpty()) {
                    summaryList.add(userSimple)
                }
            }
            val adapter = SummaryAdapter()
            jy_Rv.adapter = adapter
            adapter.setList(summaryList)
            if (summaryList.isEmpty()) {
                adapter.setEmptyView(R.layout.empty_jiyao_layout)
            }
            // Archives are requested only for completed meetings, after the summaries are bound.
            inRecord()
        } else {
            // Any other status hides the whole end section, so no archive request is made.
            lin_end.visibility = View.GONE
        }

    }

    // Reuses code from onBusiness. On SUCCESS it binds it.data, which may be null, to a new
    // RecordAdapter and shows the archive placeholder when the data is null or empty.
    private fun inRecord() {
        ApiGo.instance.getArchives(code).observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                val adapter = RecordAdapter()
                gd_Rv.adapter = adapter
                adapter.setList(it.data)
                if (it.data.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.empty_guidang_layout)
                }
            }
        })
    }
    // Returns meetView after setting its title text and making back_iv finish the activity.
    override fun statusView(): View {
        return meetView.apply {
            more_title.text = "组会详情"
            back_iv.setOnClickListener {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_meeting_detail
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        // The string template turns a missing extra into the text "null" rather than null, so code
        // is always non-null before info runs.
        code = "${intent.getStringExtra("code")}"
        info()
    }
}
