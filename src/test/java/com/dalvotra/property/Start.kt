package com.dalvotra.property

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * The README's start command, not a test: starts the backend stand-in, launches the manifest's launcher
 * activity with App in Robolectric, follows the screens it opens and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer.start(URI(app.getString(R.string.baseUrl)).port)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            println("started ${type.name}")
            // a screen that closes at once hands on to the first screen it opened
            intent = if (screen.isFinishing) shadowOf(app).nextStartedActivity else null
        }
        println("screen reached: ${screen!!.javaClass.simpleName}")
        print(screen.window.decorView)
        server.stop()
    }

    private fun print(view: View) {
        if (view is TextView && view.visibility == View.VISIBLE && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            println("  ${view.javaClass.simpleName}: ${view.text.ifEmpty { "(${view.hint})" }}")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
    }
}
