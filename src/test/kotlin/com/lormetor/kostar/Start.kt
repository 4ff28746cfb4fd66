package com.lormetor.kostar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command (`mvn -q test -Dtest=Start`): the stub server, then the app launched
 * under Robolectric from the manifest's launcher intent, as a device does (App and its initializers
 * through the provider, then the launcher activity), following each activity it starts and
 * printing what the screen shows.
 */
@RunWith(AppRunner::class)
class Start {
    @Test
    fun start() {
        val server = StubServer.start(System.getProperty("kostar.port")?.toInt() ?: 18080)
        System.getProperties().putIfAbsent("kostar.base.url", "http://127.0.0.1:${server.port}/api/")
        println("server: " + System.getProperty("kostar.base.url"))
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            println("screen: ${type.simpleName} ${texts(activity.window.decorView)}")
            intent = shadowOf(activity).nextStartedActivity
        }
        server.stop()
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
