/*
 * Runs the change-password screen: three password fields, for the old password, the new one and a
 * repeat, each with a pair of show/hide buttons. On submit, getPostData validates the fields and
 * builds the request map, which presenter.updatePass sends. The presenter answers through
 * updateSuc, which closes the screen, or updateFail, which writes the message into error_hint.
 * Views are reached both through findViewById and through synthetic properties named after the
 * same ids.
 */
package com.dalvotra.property.user

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.hk.draberex.BaseActivity
import com.hk.jalvovia.contract.UpdatePassContract
import com.hk.jalvovia.presenter.UpdatePassPresenter
import com.hk.minerix.MyToolBarOptions
import com.hk.calnovan.PassEditUtil
import com.dalvotra.property.R
import kotlinx.android.synthetic.main.activity_update_pass.*

/**
 * 修改密码
 */
class UpdatePassActivity : BaseActivity<UpdatePassContract.IPresenter>(), UpdatePassContract.IView {
    // Finishing returns the user to the screen that opened this one once the change succeeds.
    override fun updateSuc() {
        showToast("修改成功")
        finish()
    }

    override fun updateFail(msg: String?) {
        findViewById<TextView>(R.id.error_hint).setText(msg.toString())
    }

    override fun registerPresenter() = UpdatePassPresenter::class.java

    override fun initView() {
        super.initView()
        setToolBar(MyToolBarOptions("修改密码",true))

        findViewById<ImageButton>(R.id.clicl_pass_old_show).setOnClickListener {
            // The first argument is the button made visible. Tapping "show" reveals the matching
            // "hid" button, hides itself, and unmasks the field.
            setPassShow(clicl_pass_old_hid,clicl_pass_old_show,input_pass_old,true)
        }
        findViewById<ImageButton>(R.id.clicl_pass_old_hid).setOnClickListener {
            setPassShow(clicl_pass_old_show,clicl_pass_old_hid,input_pass_old,false)
        }
        // Simulated taps on each "hid" button here and below start all three fields masked, with
        // their "show" buttons visible.
        findViewById<ImageButton>(R.id.clicl_pass_old_hid).performClick()


        findViewById<ImageButton>(R.id.clicl_pass_new_show).setOnClickListener {
            setPassShow(clicl_pass_new_hid,clicl_pass_new_show,input_pass_new,true)
        }
        findViewById<ImageButton>(R.id.clicl_pass_new_hid).setOnClickListener {
            setPassShow(clicl_pass_new_show,clicl_pass_new_hid,input_pass_new,false)
        }
        findViewById<ImageButton>(R.id.clicl_pass_new_hid).performClick()

        findViewById<ImageButton>(R.id.clicl_pass_new_again_show).setOnClickListener {
            setPassShow(clicl_pass_new_again_hid,clicl_pass_new_again_show,input_pass_new_again,true)
        }
        findViewById<ImageButton>(R.id.clicl_pass_new_again_hid).setOnClickListener {
            setPassShow(clicl_pass_new_again_show,clicl_pass_new_again_hid,input_pass_new_again,false)
        }
        findViewById<ImageButton>(R.id.clicl_pass_new_again_hid).performClick()

        findViewById<TextView>(R.id.click_next).setOnClickListener {
            // Clears the previous hint before validation may write a new one.
            findViewById<TextView>(R.id.error_hint).setText("")
            var postData = getPostData()
            if(postData != null){
                presenter.updatePass(postData)
            }
        }
    }

    // Checks old, new and repeated passwords for emptiness in that order, and then checks that new
    // equals repeated. The first failure sets a hint and returns null. Comparison is exact with no
    // trimming, so "abc" against "abc " fails.
    fun getPostData():Map<String,Any>?{
        var map:MutableMap<String,Any> = mutableMapOf()
        var oldPass = findViewById<EditText>(R.id.input_pass_old).text.toString()
        if(oldPass.length == 0){
            findViewById<TextView>(R.id.error_hint).setText("请输入旧密码")
            return null
        }
        var pass = findViewById<EditText>(R.id.input_pass_new).text.toString()
        if(pass.length == 0){
            findViewById<TextView>(R.id.error_hint).setText("请输入新密码")
            return null
        }
        var passAgain = findViewById<EditText>(R.id.input_pass_new_again).text.toString()
        if(passAgain.length == 0){
            findViewById<TextView>(R.id.error_hint).setText("请再次输入新密码")
            return null
        }
        if(findViewById<EditText>(R.id.input_pass_new).text.toString()
        != findViewById<EditText>(R.id.input_pass_new_again).text.toString()){
            findViewById<TextView>(R.id.error_hint).setText("两次输入的新密码不一致")
            return null
        }
        // If checkLogin returns null, memberId is left out and the map still carries both password
        // keys.
        var user = checkLogin()
        if(user != null)
            map.put("memberId",user.memberId)
        // "password" holds the old password and "newPassword" the new one; the repeated entry is
        // only used for the match check.
        map.put("password",findViewById<EditText>(R.id.input_pass_old).text.toString())
        map.put("newPassword",findViewById<EditText>(R.id.input_pass_new).text.toString())

        return map
    }

    // showView always becomes visible and hidView gone whatever show is, so callers pass the
    // opposite button as showView. Only show decides masking, through PassEditUtil.
    fun setPassShow(showView: View, hidView: View, inputPass: EditText, show: Boolean){
        showView.visibility = View.VISIBLE
        hidView.visibility = View.GONE
        PassEditUtil.setPassShow(inputPass,show)
    }

    override fun getLayoutId() = R.layout.activity_update_pass
}
