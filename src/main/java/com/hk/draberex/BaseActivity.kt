package com.hk.draberex

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.BarUtils
import com.hk.zenrazo.HttpErrorCode
import com.hk.jalvovia.data.LoginUser
import com.hk.minerix.ToolBarOptions
import com.hk.calnovan.LogoutHelper
import com.hk.calnovan.cache.LoginUserManager
import com.hk.zalrefen.dialog.LoadingDialog
import com.dalvotra.property.R
import com.dalvotra.property.user.LoginActivity

import java.util.Objects

import mvp.ljb.kt.act.BaseMvpAppCompatActivity
import mvp.ljb.kt.contract.IPresenterContract

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses that use showFragment must override getFragment and getFragmentContainId; the
 * defaults return null and 0.
 */
abstract class BaseActivity<P : IPresenterContract> : BaseMvpAppCompatActivity<P>() {
    /**
     * 获得此页面的 Fragment Item
     */
    open fun getFragment(index: Int): BaseFragment<*>? {
        return null
    }

    /**
     * 获得 Fragment Item 的父部局 ID
     */
    @IdRes
    open fun getFragmentContainId(): Int {
        return 0
    }

    /** 当前显示的 Fragment */
    lateinit var curFragment: BaseFragment<*>

    /**
     * Created on first use, so a page that never shows the dialog never builds it.
     */
    private val mLoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so events reach the page for its
     * whole life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, true)
        super.onCreate(savedInstanceState)
        initLisenter()
        EventBus.getDefault().register(this)
    }

    /**
     * 初始化监听器
     */
    open fun initLisenter() {

    }

    fun showDialog() {
        mLoadingDialog.show()
    }

    fun hidDialog() {
        mLoadingDialog.dismiss()
    }

    /**
     * 初始化Toolbar
     */
    fun setToolBar(options: ToolBarOptions) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar);
        // If the layout has no toolbar, nothing here runs, including setSupportActionBar.
        toolbar?.apply {
            // Clears the built-in title so that only the custom title view shows text.
            this.title = ""
            val titleText = toolbar.findViewById<TextView>(R.id.toolbar_title_text)

            // 设置 Title
            if (titleText != null) {
                if (options.titleId > 0)
                    titleText.setText(options.titleId)
                // Applied after titleId, so a non-null titleString replaces the resource title.
                options.titleString?.apply {
                    titleText.text = this
                }
            }

            // 设置 LOGO
            if (options.logoId != 0) {
                this.setLogo(options.logoId)
            }

            // 设置返回按钮
            setSupportActionBar(this)
            if (options.isNeedNavigate) {
                this.setNavigationIcon(options.navigateId)
                this.contentInsetStartWithNavigation = 0
                // The back arrow closes the page instead of going up the task stack.
                this.setNavigationOnClickListener { finish() }
            }
        }
    }

    /**
     * 检查字串
     */
    fun checkStr(str: String, hint: String): Boolean {
        if (str.isEmpty()) {
            showToast(hint)
            return true
        }
        return false
    }

    /**
     * 账号失效
     */
    fun loginOut(httpErrorCode: Int = -10) {
        // Other error codes are ignored. The default -10 logs out without a toast, and
        // AUTHENTICATION_FAILED shows the expiry toast first.
        if (httpErrorCode == HttpErrorCode.AUTHENTICATION_FAILED.code || httpErrorCode == -10) {
            if (httpErrorCode == HttpErrorCode.AUTHENTICATION_FAILED.code) {
                showToast("您的登录已过期，请重新登录")
            }
            LogoutHelper.logout()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * 检查是否登录
     */
    fun checkLogin(): LoginUser? {
        val user = LoginUserManager.getInstance().getLoginUser()
        // A missing user goes through loginOut with the default code, so the user is sent to login
        // without a toast.
        if (user == null) {
            loginOut()
            return null
        }
        return user
    }

    var fragmentMap = mutableMapOf<Int, BaseFragment<*>>()
    /**
     * 显示一个 Fragment
     */
    fun showFragment(type: Int) {
        // Hides every cached fragment, then adds or shows the chosen one, so only one is visible
        // after commit.
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        if (fragmentMap[type] == null) {
            // getFragment must return non-null for any type not yet cached, or this throws. Each
            // type is added to the container only once.
            curFragment = getFragment(type)!!
            fragmentMap[type] = curFragment
            transaction.add(getFragmentContainId(), curFragment)
        } else {
            curFragment = fragmentMap[type]!!
            transaction.show(curFragment)
        }
        transaction.commit()
    }

    fun hideFragment(transaction: FragmentTransaction) {
        for (fragment in fragmentMap.values) {
            transaction.hide(fragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are passed on to super.
        if (resultCode != RESULT_OK)
            return
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    //刷新抢单列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOmtSeekListRefreshEvent(event: Objects) {

    }

}
