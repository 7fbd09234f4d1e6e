/*
 * Personal page fragment that wires three click targets in its layout: one calls loginOut(), and
 * the others start the change-password and change-phone activities using the host activity as
 * context.
 */
package com.dalvotra.property.home.fragment

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.hk.draberex.BaseFragment
import com.hk.jalvovia.contract.HomeMeContract
import com.hk.jalvovia.presenter.HomeMePresenter
import com.dalvotra.property.R
import com.dalvotra.property.user.UpdatePassActivity
import com.dalvotra.property.user.UpdatePhoneActivity

/**
 * 点我页面
 */
class HomeMeFragment : BaseFragment<HomeMeContract.IPresenter>(), HomeMeContract.IView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_me
    }

    override fun registerPresenter(): Class<HomeMePresenter> {
        return HomeMePresenter::class.java
    }

    override fun initView() {
        super.initView()
        // view is read with !!, so initView must only run after the fragment's layout has been
        // inflated, or it throws.
        view!!.findViewById<TextView>(R.id.click_login_out).setOnClickListener {
            loginOut()
        }
        //修改密码
        view!!.findViewById<LinearLayout>(R.id.click_update_pass).setOnClickListener {
            startActivity(Intent(activity, UpdatePassActivity::class.java))
        }
        //修改手机号码
        view!!.findViewById<LinearLayout>(R.id.click_update_phone).setOnClickListener {
            startActivity(Intent(activity, UpdatePhoneActivity::class.java))
        }
    }
}
