/*
 * Drives the login screens through AppTest's helpers. It covers the home screen sending a user
 * with no saved login to LoginActivity, a login with a seeded member, and the input checks and
 * server texts shown in error_hint. It also covers the password masking toggles, the forgot link
 * and the logout on an expired login. Results are read from LoginUserManager's saved user, the
 * next started intent, the finishing flag and the latest toast.
 */
package com.dalvotra.property

import com.dalvotra.property.home.HomeActivity
import com.dalvotra.property.user.ForgetPassActivity
import com.dalvotra.property.user.LoginActivity
import com.hk.calnovan.cache.LoginUserManager
import com.hk.zenrazo.HttpErrorCode
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class StartLoginTest : AppTest() {

    @Test
    fun launcherWithNobodyLoggedInOpensLogin() {
        val home = launch<HomeActivity>()
        // With no saved user, HomeActivity hands on to LoginActivity and finishes itself.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun loginWithSeededMemberSavesUserAndOpensHome() {
        val login = launch<LoginActivity>()
        login.type(R.id.input_phone, "13800000001")
        login.type(R.id.input_pass, "123456")
        login.click(R.id.click_next)
        // The test waits for the saved user before reading it. 1001 is the memberId expected for
        // this phone and password.
        waitFor("login") { LoginUserManager.getInstance().getLoginUser() }
        assertEquals("1001", LoginUserManager.getInstance().getLoginUser()!!.memberId)
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginChecksInOrderThenShowsServerText() {
        val login = launch<LoginActivity>()
        // Each row fails one local check in turn. An empty phone fails first, then a ten-digit
        // phone even with a password typed, then an empty password with a well-formed phone.
        for ((phone, pass, hint) in listOf(
            Triple("", "", "请输入手机号"),
            Triple("1380000000", "x", "请输入正确的手机号"),
            Triple("13800000001", "", "请输入登录密码"))) {
            login.type(R.id.input_phone, phone)
            login.type(R.id.input_pass, pass)
            login.click(R.id.click_next)
            assertEquals(hint, login.text(R.id.error_hint))
        }
        // A well-formed phone with a wrong password passes the local checks, so the server's
        // refusal text is shown and no user is saved.
        login.type(R.id.input_pass, "wrong")
        login.click(R.id.click_next)
        assertEquals("用户名或密码错误", waitFor("reply") { login.text(R.id.error_hint).ifEmpty { null } })
        assertNull(LoginUserManager.getInstance().getLoginUser())

        server.stop()
        login.click(R.id.click_next)
        assertEquals("连接服务器失败", waitFor("error") { login.text(R.id.error_hint).ifEmpty { null } })
        // After a call with a message, a call with a null message puts the connection failure text
        // back in the hint.
        login.loginFail("用户名或密码错误")
        login.loginFail(null) // an error without a message
        assertEquals("连接服务器失败", login.text(R.id.error_hint))
    }

    @Test
    fun passwordShowHideAndForgotLink() {
        val login = launch<LoginActivity>()
        val pass = login.findViewById<EditText>(R.id.input_pass)!!
        assertTrue(pass.transformationMethod is PasswordTransformationMethod)
        login.click(R.id.clicl_pass_show)
        assertTrue(pass.transformationMethod !is PasswordTransformationMethod)
        login.click(R.id.clicl_pass_hid)
        assertTrue(pass.transformationMethod is PasswordTransformationMethod)
        login.click(R.id.click_forgot)
        assertEquals(ForgetPassActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun expiredLoginToastsThenOpensLogin() {
        login()
        val home = launch<HomeActivity>()
        home.loginOut(HttpErrorCode.AUTHENTICATION_FAILED.code)
        assertEquals("您的登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        assertNull(LoginUserManager.getInstance().getLoginUser())
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
