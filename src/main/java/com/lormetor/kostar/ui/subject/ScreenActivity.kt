/*
 * Lets the user pick a participation filter and a group filter as tags, then posts the choice as a
 * sticky Screen on the "subject_screen" bus tag and closes. The intent extras join and teamInt are
 * tag positions used to preselect. The group tags appear only after the group request succeeds.
 * canInt and groupInt only flag an empty selection, and onSelected checks them before reading the
 * chosen positions.
 */
package com.lormetor.kostar.ui.subject

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.GroupModel
import com.lormetor.kostar.ui.subject.adapter.CanAdapter
import com.lormetor.kostar.ui.subject.adapter.GroupAdapter
import com.lormetor.kostar.ui.subject.data.Screen
import com.zhy.view.flowlayout.TagFlowLayout

class ScreenActivity: BaseActivity() {
    private val list: List<String> = listOf("全部", "我参与的", "我未参与的")
    private val canList: MutableList<String> = ArrayList(list)
    private var groupList: MutableList<GroupModel> = ArrayList()

    /**
     * -1 means the user cleared every participation tag. 0 means at least one tag is selected,
     * which is also the starting state because join preselects one.
     */
    private var canInt = 0
    private var groupInt = 0
    private var join = 0
    private var teamInt = 0
    private var teamCode: String? = null

    override fun statusView(): View = findViewById<View>(R.id.top).apply {
        this.findViewById<TextView>(R.id.right_title).text = "筛选"
        this.findViewById<TextView>(R.id.right_tx).text = "完成"
        this.findViewById<ImageView>(R.id.right_iv).setOnClickListener { finish() }
        this.findViewById<TextView>(R.id.right_tx).setOnClickListener { onSelected() }
    }

    override fun getLayoutId(): Int = R.layout.activity_screen

    override fun onBusiness(savedInstanceState: Bundle?) {
        // join and teamInt are tag positions. The teamCode read here is always replaced in
        // onSelected.
        join = intent!!.extras!!.getInt("join")
        teamCode = intent!!.extras?.getString("teamCode")
        teamInt = intent!!.extras!!.getInt("teamInt")
        canFun()
        getGroup()
    }

    private fun canFun() {
        val canAdapter = CanAdapter(canList)
        findViewById<TagFlowLayout>(R.id.can_flow).apply {
            adapter = canAdapter
        }
        canAdapter.apply {
            setSelectedList(join)
        }
        findViewById<TagFlowLayout>(R.id.can_flow).setOnSelectListener { elements ->
            if (elements.size==0){
                canInt = -1
            } else {
                canInt = 0
            }
        }
    }

    private fun getGroup(){
        ApiGo.instance.getAllGroup().observe(this) {
            if (it.status == Status.SUCCESS){
                groupList  = (it.data as MutableList<GroupModel>?)!!
                groupFun()
            }
        }
    }

    private fun groupFun() {
        // After these inserts, position 0 is the all-groups tag, 1 to size-2 are the server's
        // groups and size-1 is the ungrouped tag. With 3 server groups, the list has 5 entries.
        groupList.add(0,GroupModel().apply { name="全部小组" })
        groupList.add(GroupModel().apply { name="未分组" })
        val groupAdapter = GroupAdapter(groupList)
        findViewById<TagFlowLayout>(R.id.group_flow).apply {
            adapter = groupAdapter
        }
        groupAdapter.apply {
            setSelectedList(teamInt)
        }
        findViewById<TagFlowLayout>(R.id.group_flow).setOnSelectListener { elements ->
            if (elements.size==0){
                groupInt = -1
            } else {
                groupInt = 0
            }
        }
    }

    fun onSelected(){
        if (canInt == -1) {
            ToastUtils.showShort("未选择参与状态！")
            return
        }
        if (groupInt == -1) {
            ToastUtils.showShort("未选择小组！")
            return
        }
        // If several tags are selected, the last position the set yields wins.
        findViewById<TagFlowLayout>(R.id.can_flow).selectedList.forEach {
            join = it
        }
        findViewById<TagFlowLayout>(R.id.group_flow).selectedList.forEach {
            teamInt = it
        }
        // Maps the group position to a code: 0 gives null (no group filter), the last position
        // gives "NONE", and any other position gives that group's code. With 5 entries, 4 gives
        // "NONE" and 2 gives the second server group's code.
        teamCode = if (teamInt == 0) null
        else if (teamInt == groupList.size - 1) {
            "NONE"
        } else {
            groupList[teamInt].code
        }
        val screen = Screen()
        screen.join = join
        screen.teamCode = teamCode
        screen.teamInt = teamInt
        // Sticky, so a subscriber that registers after this post still receives the filter.
        BusUtils.postSticky("subject_screen", screen)
        finish()
    }

}
