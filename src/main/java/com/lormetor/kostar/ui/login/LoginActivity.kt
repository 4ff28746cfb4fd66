/*
 * Phone-and-SMS-code login screen. On start it caches the server's dictionary in GoKV.
 * onLoginClick dispatches on the clicked view's id: it sends a code and starts a countdown, logs
 * in, or opens registration. A successful login stores the token and user code in GoKV and then
 * opens ChooseTeamActivity; the countdown is cancelled when the screen is destroyed.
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
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.utils.GoKV
import com.gyf.immersionbar.ImmersionBar

class LoginActivity : BaseActivity() {

    /**
     * Countdown from the last code request, kept so onDestroy can cancel it; it stays null until a
     * code is first requested.
     */
    private var counter: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * Applies ImmersionBar with its default settings after the base class's own setup.
     */
    override fun setImmersionBar() {
        super.setImmersionBar()
        ImmersionBar.with(this).init()
    }

    override fun onBusiness(savedInstanceState: Bundle?) {
        // A failed dictionary load is ignored, so any previously cached "dictionary" value stays
        // in place.
        getDict()
    }

    private fun getDict() {
        // Saved as JSON under "dictionary", which RegisterActivity reads back as DictionaryModel.
        ApiGo.instance.getAllDict().observe(this, Observer { resource ->
            if (resource.status == Status.SUCCESS) {
                GoKV.putString("dictionary", GsonUtils.toJson(resource.data))
            }
        })
    }

    fun onLoginClick(view: View) {
        // The keyboard is hidden first, whichever of the three views was clicked.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        when (view.id) {
            R.id.code_tv -> {
                // The trimmed number must pass isMobileExact before the countdown starts and the
                // SMS request is sent; otherwise only a toast appears.
                if (RegexUtils.isMobileExact(findViewById<EditText>(R.id.phone).text.trim())) {
                    counter = findViewById<TextView>(R.id.code_tv).countDown()
                    sendMsg()
                } else {
                    ToastUtils.showShort("请输入正确的手机号！")
                }
            }
            R.id.login_tv -> {
                login()
            }
            R.id.go_rgs -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
        }
    }

    /**
     * Sends the phone with msgType "login"; success shows nothing, and only an error is toasted.
     */
    private fun sendMsg() {
        val params = ArrayMap<String, String>()
        params["msgType"] = "login"
        params["phone"] = findViewById<EditText>(R.id.phone).text.toString().trim()
        ApiGo.instance.sendSmsCode(params).observe(this, Observer { resource ->
            if (resource.status == Status.ERROR) {
                ToastUtils.showShort(resource.msg)
            }
        })
    }

    /**
     * Checks the phone format and a non-blank code locally, then sends phone, code and the same
     * "login" msgType used when the code was requested.
     */
    private fun login() {
        if (!RegexUtils.isMobileExact(findViewById<EditText>(R.id.phone).text.trim())) {
            ToastUtils.showShort("请输入正确的手机号！")
            return
        }
        if (findViewById<EditText>(R.id.code).text.trim().isEmpty()) {
            ToastUtils.showShort("请输入验证码！")
            return
        }
        val params = ArrayMap<String, String>()
        params["phone"] = findViewById<EditText>(R.id.phone).text.toString().trim()
        params["msgType"] = "login"
        params["code"] = findViewById<EditText>(R.id.code).text.toString().trim()
        ApiGo.instance.loginByCaptcha(params).observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // The token stored here is what ParamsIpt adds as a header to every later
                    // request, including ChooseTeamActivity's team list.
                    GoKV.putString("token", it.data?.token!!)
                    GoKV.putString("code", it.data!!.userCode!!)
                    startActivity(Intent(this, ChooseTeamActivity::class.java))
                }
                Status.ERROR -> {
                    ToastUtils.showShort(it.msg)
                }
            }
        })
    }

    override fun isExit(): Boolean {
        return true
    }

    /**
     * Cancels the countdown from the last code request, if there was one.
     */
    override fun onDestroy() {
        super.onDestroy()
        counter?.cancel()
    }
}
