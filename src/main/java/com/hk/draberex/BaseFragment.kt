package com.hk.draberex

import android.content.Context
import android.content.Intent

import com.hk.minerix.ToolBarOptions
import com.hk.zalrefen.dialog.LoadingDialog

import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.fragment.BaseMvpFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<P : IPresenterContract> : BaseMvpFragment<P>() {

    /**
     * Requires an attached activity on the first showDialog or hidDialog call.
     */
    private val mLoadingDialog by lazy { LoadingDialog(activity!!) }

    fun showDialog() {
        mLoadingDialog.show()
    }

    fun hidDialog() {
        mLoadingDialog.dismiss()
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The host activity must extend BaseActivity, or this cast throws.
     */
    fun loginOut(httpErrorCode: Int = -10) {
        (activity as BaseActivity<*>).loginOut(httpErrorCode)
    }

    fun setToolBar(option: ToolBarOptions) {
        (activity as BaseActivity<*>).setToolBar(option)
    }

    /**
     * 初始化监听器
     */
    open fun initLisenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBushEvent(event: String) {

    }

    open fun onEvent(map: MutableMap<String, String>) {

    }


    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Registration pairs with the unregister in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }
}
