/*
 * Pins rules that sit below the screens: the error interceptor stripping result from failing
 * responses, the mapping of server codes to Resource objects, the two-second guard on row taps,
 * and the register form's checks field by field. LiveData answers are read through value(), which
 * observes and runs the looper until one arrives. check() asserts the shape that every failure
 * shares.
 */
package com.lormetor.kostar.entry

import android.os.Looper
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Code
import com.lormetor.kostar.https.HandleErrorInterceptor
import com.lormetor.kostar.https.Resource
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.rows
import com.lormetor.kostar.ui.common.SubList
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.ui.login.RegisterActivity
import com.lormetor.kostar.widget.SchoolPopup
import com.lormetor.kostar.ui.subject.adapter.SubjectAdapter
import com.lormetor.kostar.utils.GoKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppRunner::class)
class RulesTest : AppTest() {
    @Test
    fun errorCodeDropsTheResult() {
        // The last interceptor fakes a 200 with the given body and no network, so
        // HandleErrorInterceptor sees exactly that body; the string returned is what it passes on.
        fun raw(body: String) = OkHttpClient.Builder().addInterceptor(HandleErrorInterceptor()).addInterceptor {
            Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build().newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().body!!.string()
        // Bodies differ only in code, so any change to result comes from the code alone.
        fun through(code: Int) = JSONObject(raw("""{"code":$code,"msg":"m","result":{"token":"t"}}"""))
        assertEquals("t", through(Code.Success).getJSONObject("result").getString("token"))
        through(Code.NoRgs).let { assertFalse(it.has("result")); assertEquals(Code.NoRgs, it.getInt("code")) }
        // a body that is not JSON passes unchanged
        assertEquals("<html>502 Bad Gateway</html>", raw("<html>502 Bad Gateway</html>"))
    }

    @Test
    fun netResourceMapsCodesToResources() {
        // Calls go to the stub server through ApiGo; a success carries the school list with 東江理工大学
        // first.
        val ok = ApiGo.instance.getAllSchool().value()
        assertEquals(listOf(Status.SUCCESS, Code.Success, "东江理工大学"), listOf(ok.status, ok.code, ok.data!![0].school))
        val sms = ArrayMap<String, String>().apply { put("msgType", "bind"); put("phone", "13800000001") }
        // msgType bind for a registered phone must come back as NoRgs with the server's message,
        // and checkAddGroup, with no sign-in in this test, as NoToken.
        ApiGo.instance.sendSmsCode(sms).value().check(Code.NoRgs, "该手机号已注册")
        ApiGo.instance.checkAddGroup().value().check(Code.NoToken, "请先登录")
        // With the server stopped the request cannot connect, and the failure becomes Code.Fail;
        // no message is checked.
        server.stop()
        assertEquals(Code.Fail, ApiGo.instance.getAllSchool().value().check(Code.Fail, null).code)
    }

    @Test
    fun secondRowTapWithinTwoSecondsIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        // A bare RecyclerView outside any activity, so any started activity shows up on the
        // application's shadow.
        val rv = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = SubjectAdapter().apply { setList(listOf(SubList().apply { code = "K1"; name = "课题一" })) }
        }
        val row = rv.rows()[0]
        // nextStartedActivity consumes the intent, so each call sees only what taps started since
        // the previous call.
        val started = { shadowOf(app).nextStartedActivity?.getStringExtra("subCode") }
        row.performClick()
        assertEquals("K1", started())
        // 1999 ms of main-looper time is still inside the guard, so this tap starts nothing; one
        // more millisecond makes it 2000 ms and the third tap goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        row.performClick()
        assertNull(started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        row.performClick()
        assertEquals("K1", started())
    }

    @Test
    fun registerFormChecksEachField() {
        val login = launch<LoginActivity>()
        await("dictionary") { GoKV.getString("dictionary").isNotEmpty() }
        // no school list comes: tapping the school field opens nothing
        server.stop()
        val rgs = next<RegisterActivity>(login.click(R.id.go_rgs))
        rgs.click(R.id.lin4)
        assertNull(rgs.popup<SchoolPopup>())
        // Each action builds on the ones before it, so the form fills a field at a time and each
        // toast names the first check still failing; e.g. the 10-digit 1380000000 fails the phone
        // check before a code is asked for, and " 甲 " passes the name check.
        val toasts = listOf(
            { rgs.click(R.id.code_tv) } to "请输入正确的手机号！",
            { rgs.click(R.id.rgs_tv) } to "请输入姓名！",
            { rgs.edit(R.id.name, " 甲 ").click(R.id.rgs_tv) } to "请选择性别！",
            { rgs.click(R.id.lin1).click(R.id.tv1).edit(R.id.phone, "1380000000").click(R.id.rgs_tv) } to "请输入正确的手机号！",
            { rgs.edit(R.id.phone, "13800000099").click(R.id.rgs_tv) } to "请输入验证码！",
            { rgs.edit(R.id.code, "123456").click(R.id.rgs_tv) } to "请选择学校！"
        )
        for ((act, text) in toasts) {
            act()
            // toast() also clears the record, so an action that shows no toast yields null and
            // fails the comparison.
            assertEquals(text, toast())
        }
    }

    /**
     * observeForever needs no lifecycle owner, so no activity is required; await runs the main
     * looper that delivers the value.
     */
    private fun <T> LiveData<Resource<T>>.value(): Resource<T> {
        var r: Resource<T>? = null
        observeForever { r = it }
        await("resource") { r != null }
        return r!!
    }

    /**
     * Every failure must carry ERROR status, the given code and null data; msg is compared only
     * when one is given.
     */
    private fun <T> Resource<T>.check(code: Int, msg: String?) = apply {
        assertEquals(listOf(Status.ERROR, code, null), listOf(status, this.code, data))
        if (msg != null) assertEquals(msg, this.msg)
    }
}
