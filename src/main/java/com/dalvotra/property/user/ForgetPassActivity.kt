/*
 * Password reset screen backed by ForgetPassPresenter. The code button checks the phone number and
 * requests an SMS code of type PASS, and sendSuc starts a 60-second countdown on that button. The
 * next button builds the request map for forgetPass. On success a toast is shown and the screen
 * closes; every failure message goes to error_hint.
 */
package com.dalvotra.property.user

import android.view.View
import com.hk.zenrazo.SendSmsVcodeType
import com.hk.jalvovia.contract.ForgetPassContract
import com.hk.jalvovia.presenter.ForgetPassPresenter
import com.hk.minerix.MyToolBarOptions
import com.hk.calnovan.CountDownTimerUtils
import com.hk.calnovan.PassEditUtil
import com.dalvotra.property.R
import kotlinx.android.synthetic.main.activity_forgetpass.*

class ForgetPassActivity : com.hk.draberex.BaseActivity<ForgetPassContract.IPresenter>(), ForgetPassContract.IView {

    // Assigned in initView, so getCodeSuc must not run before initView.
    lateinit var countDownTimerUtils:CountDownTimerUtils
    override fun forgetSuc() {
        showToast("修改成功")
        finish()
    }

    override fun forgetFail(msg: String?) {
        // A null msg is shown as the text "null" because toString is called on the nullable value.
        error_hint.text = msg.toString()
    }

    override fun sendSuc() {
        getCodeSuc()
    }

    override fun sendFail(msg: String?) {
        forgetFail(msg)
    }

    override fun registerPresenter(): Class<ForgetPassPresenter>? {
        return ForgetPassPresenter::class.java
    }

    override fun initView() {
        super.initView()
        // The countdown lasts 60000 ms and ticks every 1000 ms on click_code.
        countDownTimerUtils = CountDownTimerUtils(click_code, 60000, 1000)
        setToolBar(MyToolBarOptions("忘记密码", true))
        clicl_pass_show.setOnClickListener { setPassShow(true) }
        clicl_pass_hid.setOnClickListener { setPassShow(false) }
        // Simulating a tap here starts the screen with the password hidden.
        clicl_pass_hid.performClick()
        click_code.setOnClickListener {
            error_hint.text = ""
            if (input_phone.text == null || input_phone.text.isEmpty()) {
                error_hint.text = "请输入手机号"
                return@setOnClickListener
            }
            // Only the length is checked, so exactly 11 characters passes.
            if (input_phone.text.toString().length != 11) {
                error_hint.text = "请输入正确的手机号"
                return@setOnClickListener
            }
            presenter.send(input_phone.text.toString(), SendSmsVcodeType.PASS)
        }
        click_next.setOnClickListener {
            error_hint.text = ""
            getPostData()?.let { presenter.forgetPass(it) }
        }
    }

    // Checks run in this order: phone present, phone length, code, password. The first failure
    // writes its message and returns null, which makes click_next skip the request. Insertion
    // order of the map is mobile, password, verifyCode.
    fun getPostData(): Map<String, Any>? {
        val map: MutableMap<String, Any> = LinkedHashMap()
        error_hint.text = ""
        if (input_phone.text == null || input_phone.text.isEmpty()) {
            error_hint.text = "请输入手机号"
            return null
        }
        if (input_phone.text.toString().length != 11) {
            error_hint.text = "请输入正确的手机号"
            return null
        }
        if (input_code.text == null || input_code.text.isEmpty()) {
            error_hint.text = "请输入验证码"
            return null
        }
        if (input_pass.text == null || input_pass.text.isEmpty()) {
            error_hint.text = "请输入登录密码"
            return null
        }
        map["mobile"] = input_phone.text.toString()
        map["password"] = input_pass.text.toString()
        map["verifyCode"] = input_code.text.toString()
        return map
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forgetpass
    }

    fun setPassShow(isshow: Boolean) {
        // Only the toggle for the opposite action stays visible; for example, when the password is
        // shown, only the hide control appears.
        clicl_pass_show.visibility = if (isshow) View.GONE else View.VISIBLE
        clicl_pass_hid.visibility = if (isshow) View.VISIBLE else View.GONE
        PassEditUtil.setPassShow(input_pass, isshow)
    }

    fun getCodeSuc(){
        countDownTimerUtils.start()
    }
}
