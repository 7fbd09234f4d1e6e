/*
 * Changes the logged-in member's bound mobile number after an SMS code check. The send-code button
 * runs checkPhone and asks the presenter for a BIND_PHONE code, and sendSuc starts the countdown
 * on that same button. The next button builds its request through getPostData, which sets
 * error_hint and returns null at the first failed check, and passes the map to bindMemberMobile. A
 * successful bind shows a toast and closes the screen. A failed send or bind shows its message in
 * error_hint.
 */
package com.dalvotra.property.user

import com.hk.zenrazo.SendSmsVcodeType
import com.hk.jalvovia.contract.UpdatePhoneContract
import com.hk.jalvovia.presenter.UpdatePhonePresenter
import com.hk.minerix.MyToolBarOptions
import com.hk.calnovan.CountDownTimerUtils
import com.dalvotra.property.R
import kotlinx.android.synthetic.main.activity_update_phone.*

/**
 * 修改手机号
 */
class UpdatePhoneActivity : com.hk.draberex.BaseActivity<UpdatePhoneContract.IPresenter>(), UpdatePhoneContract.IView {

    // Assigned in initView before the click listener exists, so sendSuc can only run once it is
    // set.
    lateinit var countDownTimerUtils: CountDownTimerUtils

    override fun bindSuc() {
        showToast("修改成功")
        finish()
    }

    override fun bindFail(msg: String?) {
        // For a null msg, toString gives the text "null".
        error_hint.text = msg.toString()
    }

    override fun sendSuc() {
        countDownTimerUtils.start()
    }

    override fun sendFail(msg: String?) {
        bindFail(msg)
    }

    override fun registerPresenter(): Class<UpdatePhonePresenter>? {
        return UpdatePhonePresenter::class.java
    }

    override fun initView() {
        super.initView()
        // 60000 ms in 1000 ms ticks, drawn on the send button itself.
        countDownTimerUtils = CountDownTimerUtils(click_code, 60000, 1000)
        setToolBar(MyToolBarOptions("修改手机号", true))
        click_code.setOnClickListener {
            if (checkPhone()) {
                presenter.send(input_phone.text.toString(), SendSmsVcodeType.BIND_PHONE)
            }
        }
        click_next.setOnClickListener {
            getPostData()?.let { presenter.bindMemberMobile(it) }
        }
    }

    // Shows the first failed check in error_hint: phone empty, then not 11 characters.
    fun checkPhone(): Boolean {
        error_hint.text = ""
        if (input_phone.text == null || input_phone.text.isEmpty()) {
            error_hint.text = "请输入手机号"
            return false
        }
        if (input_phone.text.toString().length != 11) {
            error_hint.text = "请输入正确的手机号"
            return false
        }
        return true
    }

    fun getPostData(): Map<String, Any>? {
        if (!checkPhone()) return null
        if (input_code.text == null || input_code.text.isEmpty()) {
            error_hint.text = "请输入验证码"
            return null
        }
        // When checkLogin gives null, no request is sent.
        val user = checkLogin() ?: return null
        return linkedMapOf(
            "memberId" to user.memberId,
            "mobile" to input_phone.text.toString(),
            "verifyCode" to input_code.text.toString()
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_update_phone
    }
}
