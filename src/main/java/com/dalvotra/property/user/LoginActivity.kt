/*
 * Runs the login screen: the submit button validates the phone and password fields, and the
 * presenter then calls back either loginResult or loginFail. getPostData checks the fields and
 * returns either a map for presenter.login or null after setting a hint in error_hint. On success
 * the returned user is stored through LoginUserManager and the screen moves to HomeActivity. Two
 * icons over the password field take turns being visible and set whether the password is masked.
 */
package com.dalvotra.property.user

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hk.draberex.BaseActivity
import com.hk.jalvovia.contract.LoginContract
import com.hk.jalvovia.data.LoginUser
import com.hk.jalvovia.presenter.LoginPresenter
import com.hk.jpush.Jpushhelper
import com.hk.minerix.MyToolBarOptions
import com.hk.calnovan.PassEditUtil
import com.hk.calnovan.cache.LoginUserManager
import com.dalvotra.property.R
import com.dalvotra.property.home.HomeActivity

class LoginActivity : BaseActivity<LoginContract.IPresenter>(), LoginContract.IView{


    /**
     * Push is resumed and the user is saved before toHome runs, so both happen before the home
     * screen opens.
     */
    override fun loginResult(loginUser: LoginUser) {
        showToast("登陆成功")
        Jpushhelper.resumePush()
        LoginUserManager.getInstance().saveLoginUser(loginUser)
        toHome()
    }

    override fun loginFail(msg: String?) {
        // A failure without text, or with text containing "connect", shows a fixed
        // connection-failure message; other text is shown as received.
        findViewById<TextView>(R.id.error_hint).setText(if(msg == null || msg.contains("connect")) "连接服务器失败" else msg)
    }

    override fun registerPresenter() = LoginPresenter::class.java

    override fun initView() {
        super.initView()
        setToolBar(MyToolBarOptions("有个社区",false))
        // setPassShow(true) hides this icon and shows clicl_pass_hid, so only one of the two icons
        // is visible at a time.
        findViewById<ImageView>(R.id.clicl_pass_show).setOnClickListener {
            setPassShow(true)
        }
        findViewById<ImageView>(R.id.clicl_pass_hid).setOnClickListener {
            setPassShow(false)
        }
        // Simulates a tap on the hide icon so the password starts masked with the show icon
        // visible.
        findViewById<ImageView>(R.id.clicl_pass_hid).performClick()

        findViewById<TextView>(R.id.click_forgot).setOnClickListener {
            toForgetUi()
        }


        findViewById<TextView>(R.id.click_next).setOnClickListener {
            // Clears any earlier error so that only a hint from this attempt stays on screen.
            findViewById<TextView>(R.id.error_hint).setText("")
            var postData = getPostData()
            // A null result means validation already wrote a hint, so no request is sent.
            if(postData != null){
                presenter.login(postData)
            }
        }
    }


    /**
     * Checks run in order and the first failure sets the hint and returns null. The phone must be
     * non-empty and exactly 11 characters, with no trimming: "13800000000" passes, but
     * "1380000000" (10 characters) fails. The password only has to be non-empty.
     */
    fun getPostData():Map<String,String>?{
        var map:MutableMap<String,String> = mutableMapOf()
        var phone = findViewById<EditText>(R.id.input_phone).text
        if(phone == null || phone.length == 0){
            findViewById<TextView>(R.id.error_hint).setText("请输入手机号")
            return null
        }

        if(findViewById<EditText>(R.id.input_phone).text.toString().length != 11){
            findViewById<TextView>(R.id.error_hint).setText("请输入正确的手机号")
            return null
        }

        var pass = findViewById<EditText>(R.id.input_pass).text
        if(pass == null || pass.length == 0){
            findViewById<TextView>(R.id.error_hint).setText("请输入登录密码")
            return null
        }

        map.put("username",findViewById<EditText>(R.id.input_phone).text.toString())
        map.put("password",findViewById<EditText>(R.id.input_pass).text.toString())
        return map
    }

    fun toHome(){
        startActivity(Intent(this,HomeActivity::class.java))
        // Finishing removes the login screen, so Back from home does not return to it.
        finish()
    }
    fun toForgetUi(){
        // The login screen is not finished, so returning from the forgot-password screen lands
        // back here.
        startActivity(Intent(this,ForgetPassActivity::class.java))
    }
    fun setPassShow(show:Boolean){
        findViewById<ImageView>(R.id.clicl_pass_show).visibility = if(show) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.clicl_pass_hid).visibility = if(show) View.VISIBLE else View.GONE
        PassEditUtil.setPassShow(findViewById<EditText>(R.id.input_pass),show)
    }

    override fun getLayoutId() = R.layout.activity_login
}
