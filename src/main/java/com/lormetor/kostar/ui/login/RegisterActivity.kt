/*
 * Drives a sign-up screen. On start it parses a stored dictionary and fetches the school list.
 * Clicks are routed through onRgsClick: the sex and school pickers fill sexType, schoolValue and
 * dwList, and the code button starts a 60-second countdown and requests an SMS code. An SMS reply
 * with Code.NoRgs opens an application form that is submitted through applyRs instead. register
 * checks the form, posts the collected fields, and on success stores the returned token and user
 * code before opening ChooseTeamActivity.
 */
package com.lormetor.kostar.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Code
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.ui.common.DictionaryModel
import com.lormetor.kostar.ui.common.SchoolModel
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.widget.QualificationPopup
import com.lormetor.kostar.widget.SchoolPopup
import com.lormetor.kostar.widget.SexPopup
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class RegisterActivity : BaseActivity() {

    /**
     * Stays null until getSchool's request succeeds; chooseSchool does nothing while it is null.
     */
    private var schoolList: List<SchoolModel>? = null

    /**
     * Id of the school picked through lin4, sent as schoolId. It stays 0 until a school is picked.
     */
    private var schoolValue = 0
    /**
     * Index returned by the SexPopup listener, sent as the sex field.
     */
    private var sexType = 0

    /**
     * Set in onBusiness, so chooseSex relies on onBusiness having run first.
     */
    private lateinit var dictionary: DictionaryModel
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var counter: CountDownTimer? = null
    /**
     * Unit ids for historyUnit. It holds at most one id, because the lin5 picker clears the list
     * before adding.
     */
    private val dwList = arrayListOf<Int>()

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun setImmersionBar() {
        super.setImmersionBar()
        ImmersionBar.with(this).init()
    }

    /**
     * Reads the JSON stored under "dictionary" into DictionaryModel, then starts loading schools.
     */
    override fun onBusiness(savedInstanceState: Bundle?) {
        dictionary = GsonUtils.fromJson(
            GoKV.getString("dictionary"),
            DictionaryModel::class.java
        )
        getSchool()
    }

    private fun getSchool() {
        ApiGo.instance.getAllSchool()
            .observe(this, Observer { resource ->
                if (resource.status == Status.SUCCESS) {
                    schoolList = resource.data
                }
            })
    }

    /**
     * Hides the soft keyboard before any popup or toast, then dispatches on the clicked view's id.
     */
    fun onRgsClick(view: View) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        when (view.id) {
            R.id.back -> {
                finish()
            }
            R.id.code_tv -> {
                val phone = findViewById<EditText>(R.id.phone).text
                // The countdown and the SMS request start only for a phone number that passes the
                // exact-mobile check. The countdown starts before the request returns, so the
                // button stays disabled for 60 s even if sending fails.
                if (RegexUtils.isMobileExact(phone.trim())) {
                    countDown()
                    sendMsg()
                } else {
                    ToastUtils.showShort("请输入正确的手机号！")
                }
            }
            R.id.lin1 -> {
                chooseSex()
            }
            R.id.lin4 -> {
                chooseSchool(0)
            }
            R.id.lin5 -> {
                chooseSchool(1)
            }
            R.id.rgs_tv -> {
                register()
            }
        }
    }

    private fun chooseSex() {
        XPopup.Builder(this)
            .asCustom(SexPopup(this, dictionary.sex!!).apply {
                setListener { i: Int, name: String ->
                    sexType = i
                    this@RegisterActivity.findViewById<TextView>(R.id.sex).text = name
                }
            })
            .show()
    }

    /**
     * A status of 0 writes the pick to the school field and schoolValue; any other value writes it
     * to the company field and dwList.
     */
    private fun chooseSchool(status: Int) {
        // Until the school list has arrived there is nothing to choose from.
        val schools = schoolList ?: return
        XPopup.Builder(this)
            .asCustom(SchoolPopup(this, schools).apply {
                setSchoolListener {
                    if (status == 0) {
                        schoolValue = it.id
                        this@RegisterActivity.findViewById<TextView>(R.id.school).text =
                            String.format("%s\n%s", it.school, it.schoolEn)
                    } else {
                        dwList.clear()
                        this@RegisterActivity.findViewById<TextView>(R.id.company).text = it.school
                        dwList.add(it.id)
                    }
                }
            })
            .show()
    }

    private fun countDown() {
        counter = findViewById<TextView>(R.id.code_tv).countDown()
    }

    private fun sendMsg() {
        val params = ArrayMap<String, String>()
        params["msgType"] = "bind"
        params["phone"] = findViewById<EditText>(R.id.phone).text.toString().trim()
        // The NoRgs code is checked before the status, so that reply opens the application popup
        // instead of an error toast. Other errors show the server message, and success shows
        // nothing.
        ApiGo.instance.sendSmsCode(params).observe(this, Observer { resource ->
            if (resource.code == Code.NoRgs){
                quaPopup()
            } else if (resource.status == Status.ERROR) {
                ToastUtils.showShort(resource.msg)
            }
        })
    }

    /**
     * Touching outside the popup and pressing back are both disabled, so only the popup's own
     * controls close it.
     */
    private fun quaPopup() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(QualificationPopup(this,getString(R.string.rgs_string)).apply {
                setListener{name,phone,school->
                    applyOn(name,phone,school)
                }
            })
            .show()
    }

    private fun applyOn(name:String,phone:String,school:String) {
        val params = ArrayMap<String, Any>()
        params["phone"] = phone
        params["name"] = name
        params["detail"] = school
        params["type"] = 1
        ApiGo.instance.applyRs(params).observe(this, Observer {
            when(it.status){
                Status.SUCCESS -> {
                    ToastUtils.showShort("您的申请已提交，请等待管理员审核！")
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }else -> {}
            }
        })
    }

    /**
     * Checks run in order. The first failure shows a toast and returns false. Sex and school are
     * checked through their label text, which only the pickers fill.
     */
    private fun isComplete(): Boolean {
        if (findViewById<EditText>(R.id.name).text.trim().isEmpty()) {
            ToastUtils.showShort("请输入姓名！")
            return false
        }
        if (findViewById<TextView>(R.id.sex).text.isEmpty()) {
            ToastUtils.showShort("请选择性别！")
            return false
        }
        if (!RegexUtils.isMobileExact(findViewById<EditText>(R.id.phone).text.trim())) {
            ToastUtils.showShort("请输入正确的手机号！")
            return false
        }
        if (findViewById<EditText>(R.id.code).text.trim().isEmpty()) {
            ToastUtils.showShort("请输入验证码！")
            return false
        }
        if (findViewById<TextView>(R.id.school).text.isEmpty()) {
            ToastUtils.showShort("请选择学校！")
            return false
        }
        return true
    }

    private fun register() {
        if (!isComplete()) {
            return
        }
        val params = ArrayMap<String, Any>()
        params["phone"] = findViewById<EditText>(R.id.phone).text.toString().trim()
        params["msgType"] = "bind"
        params["code"] = findViewById<EditText>(R.id.code).text.toString().trim()
        params["realName"] = findViewById<EditText>(R.id.name).text.toString().trim()
        params["schoolId"] = schoolValue
        params["sex"] = sexType

        // historyUnit is sent only after a unit was picked; otherwise the key is left out.
        if (dwList.size > 0) {
            params["historyUnit"] = dwList
        }

        // On success the token and userCode are stored with non-null assertions before
        // ChooseTeamActivity opens. Any other status shows the response message.
        ApiGo.instance.register(params).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    GoKV.putString("token", it.data?.token!!)
                    GoKV.putString("code", it.data!!.userCode!!)
                    startActivity(Intent(this, ChooseTeamActivity::class.java))
                }
                else -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    /**
     * Cancelling the timer stops further ticks from updating code_tv after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        counter?.cancel()
    }
}

/**
 * Runs for 60000 ms with 1000 ms ticks and returns the started timer. For example, p0 = 59000
 * shows 59. The view stays disabled while ticking and is re-enabled with its original label on
 * finish.
 */
internal fun TextView.countDown(): CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
    override fun onTick(p0: Long) {
        isEnabled = false
        text = String.format("（%dS）", p0 / 1000)
    }

    override fun onFinish() {
        isEnabled = true
        text = "获取验证码"
    }
}.start()
