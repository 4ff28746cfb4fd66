/*
 * Drives the entry screens against the stub server: the guide pages, SMS log-in, registration
 * through its popups, and the application popup for an already-registered phone. Each test
 * launches a screen, fills views through the edit and click helpers below, and uses await to run
 * the main looper until the server or GoKV shows the effect. It then checks what was kept and
 * which activity started next. The top-level helpers find views by id or by shown text, pick
 * popups added over the content view, lay the window out by hand and read the latest toast.
 */
package com.lormetor.kostar.entry

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lormetor.kostar.AppRunner
import com.lormetor.kostar.AppTest
import com.lormetor.kostar.GuideActivity
import com.lormetor.kostar.GuideAdapter
import com.lormetor.kostar.R
import com.lormetor.kostar.await
import com.lormetor.kostar.texts
import com.lormetor.kostar.ui.ChooseTeamActivity
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.ui.login.RegisterActivity
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.widget.QualificationPopup
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.s

@RunWith(AppRunner::class)
class EntryTest : AppTest() {
    @Test
    fun guideLastPageOpensLogIn() {
        val guide = launch<GuideActivity>()
        val banner = guide.findViewById<Banner<Int, GuideAdapter>>(R.id.banner)
        // Banner items are addressed as page + 1, so page 0 is item 1; after each move the window
        // is laid out, and only the fourth page, page 3, may show 立即体验.
        for (page in 0..3) {
            banner.setCurrentItem(page + 1, false)
            guide.layout()
            assertEquals("page $page", page == 3, "立即体验" in guide.texts())
        }
        // Tapping the button must mark the guide as seen, so the flag has to read false even when
        // true is the default.
        guide.tap("立即体验")
        assertFalse(GoKV.getBoolean("guide", true))
        next<LoginActivity>(guide)
    }

    @Test
    fun logInWithSmsCode() {
        val login = launch<LoginActivity>()
        val phone = "13800000001"
        // code_tv asks the stub server for an SMS code, and the server records that code under the
        // phone in codes.
        login.edit(R.id.phone, phone).click(R.id.code_tv)
        await("sms code") { server.codes[phone] != null }
        // The code is read from the server's record, as a user would read it from the SMS.
        login.edit(R.id.code, server.codes[phone]!!).click(R.id.login_tv)
        await("token") { GoKV.getString("token").isNotEmpty() }
        // The kept token has to be one the server issued to u1, and the next screen must list u1's
        // three teams.
        assertEquals("u1", server.tokens[GoKV.getString("token")])
        assertEquals("u1", GoKV.getString("code"))
        teamRows(next<ChooseTeamActivity>(login), 3)
    }

    @Test
    fun registerThroughTheFormsPopups() {
        val rgs = registerScreen()
        val phone = "13900000009"
        rgs.edit(R.id.phone, phone).click(R.id.code_tv)
        await("sms code") { server.codes[phone] != null }
        // lin1 then tv2 must pick 女; the school list loads asynchronously, so the test waits for
        // RegisterActivity's private schoolList before opening the school chooser.
        rgs.edit(R.id.code, server.codes[phone]!!).edit(R.id.name, "钱多多").click(R.id.lin1).click(R.id.tv2)
        await("schools") { RegisterActivity::class.java.getDeclaredField("schoolList").apply { isAccessible = true }.get(rgs) != null }
        // lin4 opens the school chooser and tv_ko confirms it; the field then shows the Chinese
        // and English names on two lines.
        rgs.click(R.id.lin4).click(R.id.tv_ko)
        assertEquals("女", rgs.text(R.id.sex))
        assertEquals("东江理工大学\nDongjiang University of Technology", rgs.text(R.id.school))
        rgs.click(R.id.rgs_tv)
        await("token") { GoKV.getString("token").isNotEmpty() }
        val user = server.data.byPhone(phone)!!
        // The stored user keeps the sex picked as 女 as 0, and the chosen school as schoolId 1.
        assertEquals(listOf("钱多多", "0", "1"), listOf("name", "sex", "schoolId").map { user.s(it) })
        assertEquals(user.s("code"), server.tokens[GoKV.getString("token")])
        assertEquals(user.s("code"), GoKV.getString("code"))
        next<ChooseTeamActivity>(rgs)
    }

    @Test
    fun registeredPhoneGetsTheApplicationPopup() {
        val rgs = registerScreen()
        // 13800000001 is u1's phone, so the code request is refused as already registered, and the
        // qualification popup appears instead.
        rgs.edit(R.id.phone, "13800000001").click(R.id.code_tv)
        await("popup") { rgs.popup<QualificationPopup>() != null }
        val popup = rgs.popup<QualificationPopup>()!!
        assertEquals(rgs.getString(R.string.rgs_string), popup.findViewById<TextView>(R.id.title).text.toString())
        // The fields are filled on the popup view itself, and confirm sends them to the server as
        // an application.
        popup.edit(R.id.name, "周一").edit(R.id.phone, "13700000000").edit(R.id.school, "东江理工大学").click(R.id.confirm)
        await("application") { server.data.applyRs.isNotEmpty() }
        // The server stores the application with type 1, and the typed school goes into detail.
        assertEquals(listOf("13700000000", "周一", "东江理工大学", "1"), listOf("phone", "name", "detail", "type").map { server.data.applyRs[0].s(it) })
        assertNull(rgs.popup<QualificationPopup>())
        await("toast") { toast() == "您的申请已提交，请等待管理员审核！" }
    }

    /** RegisterActivity as reached from LoginActivity's link, once log-in has kept the dictionary. */
    private fun registerScreen(): RegisterActivity {
        val login = launch<LoginActivity>()
        await("dictionary") { GoKV.getString("dictionary").isNotEmpty() }
        // next asserts that the started activity is RegisterActivity, inferred from the return
        // type, and launches it.
        return next(login.click(R.id.go_rgs))
    }
}

/**
 * Each helper returns its receiver so steps chain; setText fires any text watchers, as typing
 * would.
 */
fun <A : Activity> A.click(id: Int): A = apply { findViewById<View>(id).performClick() }
fun <A : Activity> A.edit(id: Int, text: String): A = apply { findViewById<EditText>(id).setText(text) }
fun <V : View> V.click(id: Int): V = apply { findViewById<View>(id).performClick() }
fun <V : View> V.edit(id: Int, text: String): V = apply { findViewById<EditText>(id).setText(text) }
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The popup of type T shown over the activity, if any. */
inline fun <reified T : View> Activity.popup(): T? =
    findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<T>().firstOrNull() }

/** Clicks the shown view whose text is text. */
fun Activity.tap(text: String) {
    // Depth-first over shown views only; the first TextView whose whole text equals text wins.
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    // A missing view makes !! throw, which fails the test.
    find(window.decorView)!!.performClick()
}

/** Lays the window out, as a frame would. */
fun Activity.layout() {
    // Pending main-looper work runs first so a page change is applied before the window is
    // measured at a fixed 1080 by 1920.
    shadowOf(Looper.getMainLooper()).idle()
    window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }
}

/** The text of the latest toast (ToastUtils puts it in its own view), then forgets it. */
fun toast(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString().also { ShadowToast.reset() }
