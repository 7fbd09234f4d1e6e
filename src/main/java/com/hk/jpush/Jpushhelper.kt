package com.hk.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface

/**
 * 极光推送. Results come back through JpushReceiver, which posts them on EventBus.
 */
object Jpushhelper {

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
        JPushInterface.init(this.context)
    }

    /**
     * 1 when notifications are on.
     */
    fun isNotificationEnabled(): Int = JPushInterface.isNotificationEnabled(context)

    fun getRegistrationID(): String = JPushInterface.getRegistrationID(context)

    fun getConnectionState(): Boolean = JPushInterface.getConnectionState(context)

    /**
     * Sets the tag when isTag is true, otherwise the alias.
     */
    fun setTagOrAlia(isTag: Boolean, sequence: Int, tag: String, alias: String) {
        if (isTag) {
            JPushInterface.setTags(context, sequence, setOf(tag))
        } else {
            JPushInterface.setAlias(context, sequence, alias)
        }
    }

    fun resumePush() {
        JPushInterface.resumePush(context)
    }

    fun stop() {
        JPushInterface.stopPush(context)
    }
}
