package com.lormetor.kostar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lormetor.kostar.utils.GoKV
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the tests share: the stub server, signing in, waiting on the main looper, reading the screen. */
object Env {
    private var server: StubServer? = null

    /** A fresh stub server (the seed's state) on the port the app was pointed at by the first call. */
    fun server(): StubServer {
        val port = server?.port ?: 0
        server?.stop()
        return StubServer.start(port).also {
            server = it
            System.setProperty("kostar.base.url", "http://127.0.0.1:${it.port}/api/")
        }
    }

    /** Keeps what log-in and ChooseTeamActivity keep for userCode in team groupCode (seed: u1 leads T1). */
    fun signIn(s: StubServer, userCode: String = "u1", groupCode: String = "T1", groupName: String = "智能材料研究团队") {
        val user = s.data.users[userCode]!!
        GoKV.putString("token", s.login(user)["token"].asString)
        GoKV.putString("code", userCode)
        GoKV.putString("userInfo", GsonUtils.toJson(user))
        GoKV.putString("groupName", groupName)
        GoKV.putString("groupCode", groupCode)
        GoKV.putBoolean("guide", false)
    }
}

/** Runs the main looper until cond holds (network answers are posted to it), for at most 10 s. */
fun await(what: String = "condition", cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

inline fun <reified T : Activity> launch(): T = Robolectric.buildActivity(T::class.java).setup().get()

/** The texts of the views shown under v. */
fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.texts() = texts(window.decorView)

/** Lays the list out (Robolectric draws no frames) and returns its rows' views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return (0 until childCount).map { getChildAt(it) }
}
