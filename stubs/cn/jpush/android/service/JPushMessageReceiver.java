// Stand-in for the JPush Android SDK, which no registry serves: a push service, so this keeps its state
// on the device and reports connection and alias results to the app's JPushMessageReceiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/** The app subclasses this and registers it in its manifest for ACTION. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_MESSAGE = "message";
    public static final String TYPE_CONNECTED = "connected";
    public static final String TYPE_ALIAS = "alias";
    public static final String TYPE_TAG = "tag";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_CONNECTED.equals(type)) {
            onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
        } else if (TYPE_ALIAS.equals(type)) {
            onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (TYPE_TAG.equals(type)) {
            onTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
