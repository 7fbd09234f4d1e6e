/*
 * Alias and tag results both become a JpushEvent carrying only the error code, so a subscriber
 * cannot tell which call answered. The connection flag travels as a JpushConnectedEvent.
 */
package com.hk.jpush

import android.content.Context
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.greenrobot.eventbus.EventBus

/**
 * Posts the push SDK's connection and tag/alias results on EventBus. Registered in the manifest.
 */
class JpushReceiver : JPushMessageReceiver() {

    /**
     * HomeTest shows the home screen answering a true event by setting the alias.
     */
    override fun onConnected(context: Context, isConnected: Boolean) {
        EventBus.getDefault().post(JpushConnectedEvent(isConnected))
    }

    override fun onAliasOperatorResult(context: Context, message: JPushMessage) {
        EventBus.getDefault().post(JpushEvent(message.errorCode))
    }

    override fun onTagOperatorResult(context: Context, message: JPushMessage) {
        EventBus.getDefault().post(JpushEvent(message.errorCode))
    }
}
