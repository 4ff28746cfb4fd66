/*
 * Lets a logged-in user pick a team, create one, or apply to join one. The screen loads the team
 * list together with the user's profile. Choosing a row stores that team and the profile in GoKV
 * and restarts the task with MainActivity. Creating first asks the server whether the user may
 * create a team, then takes a name in a popup and reloads the list after addUnit. Applying sends
 * the typed team code and shows the returned status in a popup that can enter the team once the
 * user has joined. userInfo is the state these steps share: each successful list load replaces it,
 * and enter writes it out.
 */
package com.lormetor.kostar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.lormetor.kostar.MainActivity
import com.lormetor.kostar.MainFragment
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.ApplyStatus
import com.lormetor.kostar.ui.common.TeamListModel
import com.lormetor.kostar.ui.common.UserModel
import com.lormetor.kostar.ui.common.adapter.TeamAdapter
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.widget.ApplyStatusPopup
import com.lormetor.kostar.widget.CreateTeamPopup
import com.lxj.xpopup.XPopup

class ChooseTeamActivity : BaseActivity() {

    private val teamAdapter = TeamAdapter()
    /**
     * Profile from the latest successful getGroupList; it stays null until the first one arrives.
     */
    private var userInfo: UserModel? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_team

    override fun statusView(): View? = findViewById(R.id.team_bar)

    override fun onBusiness(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.create_tv).setOnClickListener { checkAddGroup() }
        findViewById<View>(R.id.apply_tv).setOnClickListener { applyForUnit() }
        teamAdapter.setListener { enter(it) }
        findViewById<RecyclerView>(R.id.team_rv).adapter = teamAdapter
        getGroupList()
    }

    /**
     * With enterCode, enters that team once the list shows it as joined.
     */
    private fun getGroupList(enterCode: String? = null) {
        // Each call starts a new request with its own observer tied to this activity's lifecycle,
        // so repeated loads each update the adapter and userInfo.
        ApiGo.instance.getGroupList().observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    userInfo = it.data?.userInfo
                    teamAdapter.setList(it.data?.groupInfo)
                    if (enterCode != null) {
                        // roleId 8 marks an application still under review, so a team the user has
                        // only applied to is never entered; if no joined row has the code, the
                        // call just refreshes the list.
                        it.data?.groupInfo?.find { team -> team.groupCode == enterCode && team.roleId != 8 }
                            ?.let { team -> enter(team) }
                    }
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    private fun enter(team: TeamListModel) {
        // The list's userInfo carries the role of the team the request was made in; the row has the chosen one's.
        GoKV.putString("userInfo", GsonUtils.toJson(userInfo?.apply { roleName = team.roleName ?: "" }))
        GoKV.putString("groupName", team.groupName ?: "")
        // Missing names and codes are stored as empty strings; groupCode is the value ParamsIpt
        // puts in the header of every later request.
        GoKV.putString("groupCode", team.groupCode ?: "")
        // MainActivity becomes the task's only activity. One still alive from before (a team switch,
        // or log-out and log-in) lets the shared MainFragment go first, so the new one can load it.
        ActivityUtils.getActivityList().filterIsInstance<MainActivity>().forEach {
            // commitNowAllowingStateLoss removes the fragment synchronously, so it is detached
            // before the new MainActivity is created, even when the old activity has already saved
            // its state.
            it.supportFragmentManager.beginTransaction().remove(MainFragment.instance).commitNowAllowingStateLoss()
        }
        // CLEAR_TASK with NEW_TASK finishes every activity in the task, this one included, so back
        // from MainActivity does not return here.
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun checkAddGroup() {
        // The server answers true when the user may create another team; any other result,
        // including a missing one, shows the no-duplicate message.
        ApiGo.instance.checkAddGroup().observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data == true) createTeam() else ToastUtils.showShort("不可重复创建")
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    private fun createTeam() {
        XPopup.Builder(this)
            .asCustom(CreateTeamPopup(this).apply {
                // The popup hands back the entered name, which addUnit sends as the single "name"
                // parameter.
                setCreateTeam { name ->
                    addUnit(name)
                }
            })
            .show()
    }

    private fun addUnit(name: String) {
        val params = ArrayMap<String, String>()
        params["name"] = name
        ApiGo.instance.addUnit(params).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // Reloads so the newly created team shows in the list.
                    getGroupList()
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    private fun applyForUnit() {
        val code = findViewById<EditText>(R.id.code_et).text.toString().trim()
        // A blank code is rejected here without sending a request.
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入团队编号！")
            return
        }
        val params = ArrayMap<String, String>()
        params["groupCode"] = code
        ApiGo.instance.applyForUnit(params).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // The result is the application's ApplyStatus; none counts as pending.
                    applyStatus(code, it.data as? String ?: ApplyStatus.ZZSH)
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    /**
     * The popup is shown and the list refreshed at once; if the user later taps enter,
     * getGroupList(code) loads again and enters only when that team no longer has roleId 8.
     */
    private fun applyStatus(code: String, status: String) {
        XPopup.Builder(this)
            .asCustom(ApplyStatusPopup(this, status).apply {
                // Only status "1" calls this, from its "进入该团队" button.
                onApplyListener {
                    getGroupList(code)
                }
            })
            .show()
        // A pending application then shows in the list as "已申请".
        getGroupList()
    }
}
