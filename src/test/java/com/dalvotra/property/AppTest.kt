package com.dalvotra.property

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.StandInServer
import com.hk.calnovan.cache.LoginUserManager
import com.hk.jalvovia.data.LoginUser
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.time.Duration

/**
 * The app as its manifest joins it, against a fresh backend stand-in on the port R.string.baseUrl names.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // one sandbox serves many tests: drop the screens and the user an earlier test left behind
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        LoginUserManager.getInstance().cleanUser()
        server = StandInServer.start(URI(app.getString(R.string.baseUrl)).port)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The seeded member, saved as the logged-in user. */
    fun login(): LoginUser = LoginUser().apply {
        memberId = "1001"
        showName = "张师傅"
        LoginUserManager.getInstance().saveLoginUser(this)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the answer is there (network replies come on it). */
    fun <T> waitFor(what: String, answer: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            answer()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    inline fun <reified A : Activity> launch(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The latest toast's text: the app's own toasts, and utilcode's, whose text is in a view of its own. */
    fun toast(): String? {
        idle()
        val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast()
        return ShadowToast.getTextOfLatestToast() ?: (view.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun Activity.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun Activity.type(id: Int, value: String) = findViewById<TextView>(id)!!.setText(value)

    fun Activity.click(id: Int) = findViewById<android.view.View>(id)!!.performClick()
}
