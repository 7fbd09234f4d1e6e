package com.hk.zalrefen.pop.data

/**
 * 需要在弹窗中显示的字段
 */
interface PopItem {

    /**
     * 类型 -- 主要用于区分点击事件
     */
    fun getType(): Int

    /**
     * 字段文本
     */
    fun getText(): String

    /**
     * 内容数据
     */
    fun getData(): Any
}
