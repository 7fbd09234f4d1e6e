/*
 * Home screen with two bottom tabs, task and me, that swap fragments into one container, plus a
 * header showing the logged-in user. curIndex records the chosen tab, and showTabUI keeps both tab
 * icons in step with it. The back key must be pressed twice within two seconds to finish the
 * activity. Two EventBus subscribers run on the main thread: one logs the notification and
 * registration state, the other calls setTagOrAlia with the member id once a connected event
 * arrives.
 */
package com.dalvotra.property.home

import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hk.draberex.BaseActivity
import com.hk.jalvovia.contract.HomeContract
import com.hk.jalvovia.presenter.HomePresenter
import com.hk.jpush.JpushConnectedEvent
import com.hk.jpush.JpushEvent
import com.hk.jpush.Jpushhelper
import com.hk.velrelor.GlideImageLoader
import com.hk.calnovan.cache.LoginUserManager
import com.dalvotra.property.R
import com.dalvotra.property.home.fragment.HomeMeFragment
import com.dalvotra.property.home.fragment.HomeTaskFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BaseActivity<HomeContract.IPresenter>(), HomeContract.IView {

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    /**
     * 实现presenter
     */
    override fun registerPresenter(): Class<HomePresenter> {
        return HomePresenter::class.java
    }

    override fun initView() {
        super.initView()
        // Unlike the me tab, every click here puts a new HomeTaskFragment into the container, even
        // when the task tab is already selected. The icons are redrawn only when another tab was
        // selected before.
        findViewById<ImageView>(R.id.home_tab_task).setOnClickListener {
            FragmentUtils.replace(supportFragmentManager, HomeTaskFragment(), R.id.fragment_layout)
            if (curIndex != 0) showTabUI(0)
        }
        findViewById<ImageView>(R.id.home_tab_me).setOnClickListener {
            if (curIndex == 1) return@setOnClickListener
            FragmentUtils.replace(supportFragmentManager, HomeMeFragment(), R.id.fragment_layout)
            showTabUI(1)
        }
        // curIndex starts at -1, so this first simulated click loads the task tab and sets both
        // icons.
        findViewById<ImageView>(R.id.home_tab_task).performClick()
    }

    override fun initData() {
        super.initData()
        loadHomeHeader()
    }

    /**
     * 加载顶部用户信息
     */
    private fun loadHomeHeader() {
        val defaultImgSize = resources.getDimensionPixelSize(R.dimen.home_image)
        // If checkLogin() returns null, the header keeps its layout defaults. Otherwise the name
        // and avatar come from its result, and the avatar is loaded as a square of the home_image
        // dimension.
        checkLogin()?.run {
            findViewById<TextView>(R.id.userName).run {
                text = showName
            }
            findViewById<TextView>(R.id.userjiaose).run {
                text = "角色：保安"
            }
            GlideImageLoader().displayImageByUrl(this@HomeActivity, headImgUrl, findViewById(R.id.userImage), defaultImgSize, defaultImgSize, true)
        }
    }

    /*---------------------------------------- 底部导航切换 ----------------------------------------*/
    //恢复键返回
    private var exitTime: Long = 0

    //当前选中的tab
    var curIndex = -1

    /**
     * 刷新Tab UI
     *
     * @param index
     */
    fun showTabUI(index: Int) {
        // Each icon shows its picked or unpicked image. For example, index 1 gives home_task_none
        // and home_me.
        curIndex = index
        findViewById<ImageView>(R.id.home_tab_task).setImageResource(getTabImageRes(0, index == 0))
        findViewById<ImageView>(R.id.home_tab_me).setImageResource(getTabImageRes(1, index == 1))
    }

    /**
     * 获取tab图标资源
     *
     * @param index
     * @param isPick
     * @return
     */
    fun getTabImageRes(index: Int, isPick: Boolean): Int {
        // Index 0 maps to the task icons, and any other index maps to the me icons.
        return if (index == 0) if (isPick) R.mipmap.home_task else R.mipmap.home_task_none
        else if (isPick) R.mipmap.home_me else R.mipmap.home_me_none

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key calls exit(). Repeated events fall through
            // to the default handling.
            if (event!!.repeatCount == 0) {
                exit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms finishes the activity; a later press shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showLong("再次点击退出应用")
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /*---------------------------------------- jpush ----------------------------------------*/
    /**
     * 极光连接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJpush(jpushEvent: JpushEvent) {
        // When notifications are off (type other than 1), msg gets the prompt text. When
        // connected, stats 0 logs success and any other stats logs the error with tag and id. When
        // not connected, it only logs that the connection is in progress.
        val type = Jpushhelper.isNotificationEnabled()
        val id = Jpushhelper.getRegistrationID()
        val loginUser = LoginUserManager.getInstance().getLoginUser()!!
        val tag = loginUser.memberId
        val state = Jpushhelper.getConnectionState()
        var msg = ""
        if (type != 1) {
            msg = "您的消息通知未开启，收不到视频接诊通知,请打开【设置】-【通知与状态栏】-【通知管理】-【有个社区|物业端】"
        } else {
            if (state) {
                if (jpushEvent.stats == 0) {
                    LogUtils.d("jpush:推送设置成功：tag=$tag :id=$id")
                } else {
                    msg = "推送设置失败：err=${jpushEvent.stats}:tag=$tag :id=$id"
                    LogUtils.d("$msg")
                }
            } else {
                LogUtils.d("推送连接中")
            }
        }
        resources.getString(R.string.app_name)
        if (msg.length > 0) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkJpushConnectonState(connectEvent: JpushConnectedEvent) {
        LogUtils.d("jpush:连接：conned=${connectEvent.conned}")
        // Only a connected event leads to tagging, and only when checkLogin() returns a user whose
        // memberId can be passed on.
        if (connectEvent.conned) {
            checkLogin()?.run {
                Jpushhelper.setTagOrAlia(false, 2, "", memberId)
            }
        }
    }
}
