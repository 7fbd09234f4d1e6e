/*
 * Drives the three account screens end to end against the server AppTest starts. Each test types
 * into fields, clicks, and idles the main looper until the server's reply shows. The
 * forgot-password test covers the code send, the countdown and the saved password. The
 * change-password and change-phone tests first log in as member 1001.
 */
package com.dalvotra.property

import com.dalvotra.property.user.ForgetPassActivity
import com.dalvotra.property.user.UpdatePassActivity
import com.dalvotra.property.user.UpdatePhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Forgot password, change password, change phone. */
class AccountTest : AppTest() {

    @Test
    fun forgotPasswordSendsCodeCountsDownAndResets() {
        val screen = launch<ForgetPassActivity>()
        screen.type(R.id.input_phone, "13800000001")
        screen.click(R.id.click_code)
        val code = waitFor("SMS code") { server.smsCode("13800000001", "2") }
        assertTrue(waitFor("countdown") { screen.text(R.id.click_code).takeIf { it.endsWith("s") } }.startsWith("5"))
        assertFalse(screen.findViewById<android.view.View>(R.id.click_code)!!.isClickable)
        screen.type(R.id.input_code, code)
        screen.type(R.id.input_pass, "newpass")
        screen.click(R.id.click_next)
        waitFor("reset") { screen.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("newpass", server.member("1001")["password"].asString)
    }

    @Test
    fun forgotPasswordChecksInOrderAndShowsWrongCode() {
        val screen = launch<ForgetPassActivity>()
        // Each row breaks one field and leaves the fields before it valid, so the hint shown
        // proves the checks run phone, code, then password and stop at the first failure. The hint
        // is read at once, so these checks run before any request.
        for ((fields, hint) in listOf(
            listOf("", "1", "1") to "请输入手机号",
            listOf("138", "1", "1") to "请输入正确的手机号",
            listOf("13800000001", "", "1") to "请输入验证码",
            listOf("13800000001", "1", "") to "请输入登录密码")) {
            screen.type(R.id.input_phone, fields[0])
            screen.type(R.id.input_code, fields[1])
            screen.type(R.id.input_pass, fields[2])
            screen.click(R.id.click_next)
            assertEquals(hint, screen.text(R.id.error_hint))
        }
        // With a password typed, every local check passes, so the request goes out and the
        // server's rejection of code 1 arrives in error_hint.
        screen.type(R.id.input_pass, "x")
        screen.click(R.id.click_next)
        assertEquals("验证码错误", waitFor("reply") { screen.text(R.id.error_hint).ifEmpty { null } })
    }

    @Test
    fun changePasswordChecksThenUpdates() {
        login()
        val screen = launch<UpdatePassActivity>()
        // Each hint is awaited here, because the last row's 原密码错误 only comes back from the server
        // once the local checks pass.
        for ((fields, hint) in listOf(
            listOf("", "a", "a") to "请输入旧密码",
            listOf("123456", "", "a") to "请输入新密码",
            listOf("123456", "a", "") to "请再次输入新密码",
            listOf("123456", "a", "b") to "两次输入的新密码不一致",
            listOf("bad", "a", "a") to "原密码错误")) {
            screen.type(R.id.input_pass_old, fields[0])
            screen.type(R.id.input_pass_new, fields[1])
            screen.type(R.id.input_pass_new_again, fields[2])
            screen.click(R.id.click_next)
            assertEquals(hint, waitFor("hint") { screen.text(R.id.error_hint).ifEmpty { null } })
        }
        // Only the old password is corrected; the new fields still hold a from the last row, and
        // that becomes the saved password.
        screen.type(R.id.input_pass_old, "123456")
        screen.click(R.id.click_next)
        waitFor("update") { screen.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("a", server.member("1001")["password"].asString)
    }

    @Test
    fun changePhoneBindsWithCodeAndShowsWrongCode() {
        login()
        val screen = launch<UpdatePhoneActivity>()
        // With no phone typed, the send is refused locally with checkPhone's first hint.
        screen.click(R.id.click_code)
        assertEquals("请输入手机号", screen.text(R.id.error_hint))
        screen.type(R.id.input_phone, "13900000009")
        screen.click(R.id.click_next)
        assertEquals("请输入验证码", screen.text(R.id.error_hint))
        screen.click(R.id.click_code)
        val code = waitFor("SMS code") { server.smsCode("13900000009", "0") }
        // Picks a code sure to differ from the one sent, so the bind must be rejected.
        screen.type(R.id.input_code, if (code == "000000") "111111" else "000000")
        screen.click(R.id.click_next)
        assertEquals("验证码错误", waitFor("reply") { screen.text(R.id.error_hint).ifEmpty { null } })
        screen.type(R.id.input_code, code)
        screen.click(R.id.click_next)
        waitFor("bind") { screen.isFinishing }
        assertEquals("13900000009", server.member("1001")["mobile"].asString)
    }
}
