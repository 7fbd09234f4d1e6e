/*
 * PopItem holding a title and a type; its data is the title text itself.
 */
package com.hk.zalrefen.pop.data

/**
 * 包含常用文本的item数据
 */
class TextPopItem(private val title: String, private val type: Int) : PopItem {

    override fun getType(): Int {
        return this.type
    }

    override fun getText(): String {
        return this.title
    }

    override fun getData(): Any {
        return getText()
    }
}
