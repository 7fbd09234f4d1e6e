/*
 * Base popup that inflates a subclass layout while it is being constructed, and holds typed data
 * and a click callback. init makes the window wrap its content, focusable and dismissable by
 * outside touch over a transparent background, then passes the inflated view to initView before
 * setting it as content. configData and configPopCallBack return this, so calls can be chained.
 */
package com.hk.zalrefen.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

abstract class BasePop<T> : PopupWindow {

    var data: T? = null
    var callBack: PopCallBack<T>? = null
    constructor(context: Context) : super(context) {
        // init runs inside this constructor, so a subclass's getLayoutId and initView execute
        // before that subclass's own property initializers have run.
        init(context)
    }

    open fun init(context: Context) {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null, false)
        initView(view)
        contentView = view
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView(contentView: View)

    /*---------------------------------------- 初始化相关方法 ----------------------------------------*/
    /**
     * 配置pop数据
     */
    fun configData(data: T): BasePop<T> {
        this.data = data
        initData(data)
        return this
    }

    protected abstract fun initData(data: T)

    /**
     * 设置弹窗回调
     *
     * @param callBack
     */
    fun configPopCallBack(callBack: PopCallBack<T>): BasePop<T> {
        this.callBack = callBack
        return this
    }

    interface PopCallBack<T> {
        fun event(view: View, data: T, type: Int)
    }
}
