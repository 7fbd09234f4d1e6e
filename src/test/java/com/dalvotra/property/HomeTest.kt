/*
 * Checks the home screen after login. It covers the header, the two tabs swapping fragments and
 * icons, the checkStr helper on activities and fragments, the double-back exit, the push alias,
 * and the me tab's links and logout.
 */
package com.dalvotra.property

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.widget.ImageView
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.dalvotra.property.home.HomeActivity
import com.dalvotra.property.home.fragment.HomeMeFragment
import com.dalvotra.property.home.fragment.HomeTaskFragment
import com.dalvotra.property.user.LoginActivity
import com.dalvotra.property.user.UpdatePassActivity
import com.dalvotra.property.user.UpdatePhoneActivity
import com.hk.calnovan.cache.LoginUserManager
import com.hk.draberex.BaseFragment
import com.hk.jpush.JpushConnectedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    /**
     * Robolectric records the resource a drawable came from, so tab icons compare by mipmap id.
     */
    private fun HomeActivity.icon(id: Int) = shadowOf((findViewById<ImageView>(id)!!).drawable).createdFromResId

    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_layout)

    @Test
    fun headerAndTabsSwapFragmentsAndIcons() {
        login()
        val home = launch<HomeActivity>()
        assertEquals("张师傅", home.text(R.id.userName))
        assertEquals("角色：保安", home.text(R.id.userjiaose))
        // A Glide target tag on the avatar view shows a load was started, without waiting for a
        // picture.
        assertNotNull(home.findViewById<ImageView>(R.id.userImage)!!.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        assertTrue(home.shown() is HomeTaskFragment)
        assertEquals(R.mipmap.home_task, home.icon(R.id.home_tab_task))
        assertEquals(R.mipmap.home_me_none, home.icon(R.id.home_tab_me))
        home.click(R.id.home_tab_me)
        idle()
        assertTrue(home.shown() is HomeMeFragment)
        assertEquals(R.mipmap.home_task_none, home.icon(R.id.home_tab_task))
        assertEquals(R.mipmap.home_me, home.icon(R.id.home_tab_me))
        home.click(R.id.home_tab_task)
        idle()
        assertTrue(home.shown() is HomeTaskFragment)
    }

    @Test
    fun fieldChecksHintOnlyEmptyText() {
        login()
        val home = launch<HomeActivity>()
        val tasks = home.shown() as BaseFragment<*>
        // Clears earlier toasts, so the first null check means no toast at all.
        ShadowToast.reset()
        // checkStr gives true and shows the hint as a toast when the text is empty, and false with
        // no toast otherwise, for an activity and a fragment alike.
        assertFalse(home.checkStr("13800000001", "请输入手机号"))
        assertFalse(tasks.checkStr("13800000001", "请输入手机号"))
        assertNull(toast())
        assertTrue(home.checkStr("", "请输入手机号"))
        assertEquals("请输入手机号", toast())
        assertTrue(tasks.checkStr("", "请输入验证码"))
        assertEquals("请输入验证码", toast())
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        login()
        val home = launch<HomeActivity>()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再次点击退出应用", toast())
        // Waits past two seconds, so this press starts a new pair instead of exiting.
        Thread.sleep(2100) // the app reads the wall clock
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(home.isFinishing)
        // A second press within two seconds of the previous one finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun pushConnectedSetsAliasToMemberId() {
        login()
        launch<HomeActivity>()
        var alias: JPushMessage? = null
        // The push SDK reports the alias result as a JPushMessageReceiver.ACTION broadcast in the
        // app's package category, and this receiver reads it directly.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (intent.getSerializableExtra(JPushMessageReceiver.EXTRA_MESSAGE) as JPushMessage?)?.let { alias = it }
            }
        }, IntentFilter(JPushMessageReceiver.ACTION).apply { addCategory(app.packageName) })
        // Posting the connected event is what makes the home screen set the alias.
        EventBus.getDefault().post(JpushConnectedEvent(true))
        val message = waitFor("alias result") { alias }
        // The alias must be the logged-in member id, and errorCode 0 means it was set.
        assertEquals("1001", message.alias)
        assertEquals(0, message.errorCode)
    }

    @Test
    fun meTabOpensChangeScreensAndLogsOut() {
        login()
        val home = launch<HomeActivity>()
        home.click(R.id.home_tab_me)
        idle()
        home.click(R.id.click_update_pass)
        assertEquals(UpdatePassActivity::class.java.name, nextStarted()!!.component!!.className)
        home.click(R.id.click_update_phone)
        assertEquals(UpdatePhoneActivity::class.java.name, nextStarted()!!.component!!.className)
        // Logout must clear the saved user, stop push and open the login screen before home
        // finishes.
        home.click(R.id.click_login_out)
        assertNull(LoginUserManager.getInstance().getLoginUser())
        assertFalse(JPushInterface.getConnectionState(app))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(home.isFinishing)
    }
}
