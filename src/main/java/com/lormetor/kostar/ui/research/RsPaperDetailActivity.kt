/*
 * Shows the detail screen for one paper task. On start it reads a task id from the launching
 * intent and makes two independent requests through ApiGo, one for the task's details and one for
 * its node list. The detail result fills the title, two status icons, a summary, a project list, a
 * journal-or-meeting label and an author list. The node result fills its own list. Each result is
 * observed with this activity as owner, so each section fills in when its own response arrives, in
 * either order.
 */
package com.lormetor.kostar.ui.research

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.carbs.android.expandabletextview.library.ExpandableTextView
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubAboutList
import com.lormetor.kostar.ui.research.adapter.AboutKTAdapter
import com.lormetor.kostar.ui.research.adapter.NodeAdapter
import com.lormetor.kostar.ui.research.adapter.RsMemberAdapter
import kotyox.widget.XRoundTextView

class RsPaperDetailActivity : BaseActivity() {

    /**
     * Stays 0 when the intent has no "taskId" extra, and that 0 is still sent with both requests.
     */
    private var taskId = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_rs_paper_detail
    }

    /**
     * Returns the paperView container after setting its header title and making the back icon
     * close the screen.
     */
    override fun statusView(): View {
        return findViewById<View>(R.id.paperView).apply {
            this@RsPaperDetailActivity.findViewById<TextView>(R.id.iTitle).text = "论文详情"
            this@RsPaperDetailActivity.findViewById<ImageView>(R.id.iBack).setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Both requests read taskId, so it must be set before either call.
     */
    override fun onBusiness(savedInstanceState: Bundle?) {
        taskId = intent.getIntExtra("taskId",0)
        detailInfo()
        jdList()
    }

    private fun detailInfo(){
        val map = ArrayMap<String,Any>()
        map["taskId"] = taskId
        ApiGo.instance.getTaskDetail(map)
            .observe(this, Observer {
                // Only SUCCESS is rendered; other statuses leave the top section as it was. The !!
                // throws if a successful result has null data.
                if (it.status == Status.SUCCESS){
                    topData(it.data!!)
                }
            })
    }

    private fun topData(data:SubAboutList){
        val title = findViewById<TextView>(R.id.rp_title)
        title.text = data.taskName

        // An isRelease of 1 gives icon_s2 then icon_s1; any other value, including 0, gives the
        // reverse order.
        if (data.isRelease == 1){
            findViewById<ImageView>(R.id.rp_iv1).setImageResource(R.mipmap.icon_s2)
            findViewById<ImageView>(R.id.rp_iv2).setImageResource(R.mipmap.icon_s1)
        }else{
            findViewById<ImageView>(R.id.rp_iv1).setImageResource(R.mipmap.icon_s1)
            findViewById<ImageView>(R.id.rp_iv2).setImageResource(R.mipmap.icon_s2)
        }

        if (data.taskMessage.isNullOrEmpty()){
            val summary = findViewById<ExpandableTextView>(R.id.rp_summary)
            summary.text = "暂无内容"
        }else{
            val summary = findViewById<ExpandableTextView>(R.id.rp_summary)
            summary.text = data.taskMessage
        }

        val ktAdapter = AboutKTAdapter()
        val ktRv = findViewById<RecyclerView>(R.id.rp_ktRv)
        ktRv.adapter = ktAdapter
        // The list is set first, and the empty view is added only when projectList is null or
        // empty.
        ktAdapter.setList(data.projectList)
        if (data.projectList.isNullOrEmpty()){
            ktAdapter.setEmptyView(R.layout.empty_kt_layout)
        }
        // pmType 0 uses meeting with placeholder em, and any other value uses periodicalName with
        // em2. Each branch hides the other branch's placeholder. It then shows either rp_qk or its
        // own placeholder, based on the chosen text. For example, pmType 2 with a null
        // periodicalName hides rp_qk and em and shows em2.
        if (data.pmType != 0){
            val qk = findViewById<XRoundTextView>(R.id.rp_qk)
            qk.text = data.periodicalName
            findViewById<TextView>(R.id.em).visibility = View.GONE
            if (data.periodicalName.isNullOrEmpty()){
                findViewById<XRoundTextView>(R.id.rp_qk).visibility = View.GONE
                findViewById<TextView>(R.id.em2).visibility = View.VISIBLE
            }else{
                findViewById<XRoundTextView>(R.id.rp_qk).visibility = View.VISIBLE
                findViewById<TextView>(R.id.em2).visibility = View.GONE
            }
        }else{
            val qk = findViewById<XRoundTextView>(R.id.rp_qk)
            qk.text = data.meeting
            findViewById<TextView>(R.id.em2).visibility = View.GONE
            if (data.meeting.isNullOrEmpty()){
                findViewById<XRoundTextView>(R.id.rp_qk).visibility = View.GONE
                findViewById<TextView>(R.id.em).visibility = View.VISIBLE
            }else{
                findViewById<XRoundTextView>(R.id.rp_qk).visibility = View.VISIBLE
                findViewById<TextView>(R.id.em).visibility = View.GONE
            }
        }

        val memAdapter = RsMemberAdapter()
        val memRv = findViewById<RecyclerView>(R.id.rp_memRv)
        memRv.adapter = memAdapter
        // A null joinAuthors passes null to setList and counts as empty in the check below.
        memAdapter.setList(data.joinAuthors?.userSimpleVOList)
        if (data.joinAuthors?.userSimpleVOList.isNullOrEmpty()){
            memAdapter.setEmptyView(R.layout.empty_pm_layout)
        }

    }

    private fun jdList(){
        val adapter = NodeAdapter()
        val jdRv = findViewById<RecyclerView>(R.id.rp_jdRv)
        jdRv.adapter = adapter
        val map = ArrayMap<String,Any>()
        map["taskId"] = taskId
        ApiGo.instance.getTaskNodes(map)
            .observe(this, Observer {
                adapter.setList(it.data)
                if(it.data.isNullOrEmpty()){
                    adapter.setEmptyView(R.layout.empty_node_layout)
                }
            })
    }


}
