package com.lormetor.kostar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.lormetor.kostar.utils.GoKV
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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

/**
 * Base of the tests: a fresh stub server before each test; after it, every activity launched is
 * destroyed, which frees the app's shared fragment instances for the next test, as on a device.
 */
abstract class AppTest {
    lateinit var server: StubServer
    val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = Env.server()
    }

    @After
    fun finishAll() {
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the activity of intent (or of T) as the app's startActivity would, through create to resume. */
    inline fun <reified T : Activity> launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)): T =
        Robolectric.buildActivity(T::class.java, intent).also { launched += it }.setup().get()

    /** Follows what activity started last, which must be a T. */
    inline fun <reified T : Activity> next(activity: Activity): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return launch(intent)
    }
}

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
