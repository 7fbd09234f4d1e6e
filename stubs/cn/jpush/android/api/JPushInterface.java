// Stand-in for the JPush Android SDK, which no registry serves: a push service, so this keeps its state
// on the device and reports connection and alias results to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    /** The error code of an alias or tag call made while push is not connected. */
    public static final int ERROR_NOT_CONNECTED = 6013;

    private static boolean connected;

    private JPushInterface() {
    }

    public static void init(Context context) {
        setConnected(context, true);
    }

    public static void resumePush(Context context) {
        setConnected(context, true);
    }

    public static void stopPush(Context context) {
        setConnected(context, false);
    }

    public static boolean getConnectionState(Context context) {
        return connected;
    }

    /** 1 when the app may show notifications, 0 when not. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** This install's id, made once and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        deliver(context, JPushMessageReceiver.TYPE_ALIAS, new JPushMessage(result(), alias));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        deliver(context, JPushMessageReceiver.TYPE_TAG, new JPushMessage(result(), null));
    }

    private static int result() {
        return connected ? 0 : ERROR_NOT_CONNECTED;
    }

    private static void setConnected(Context context, boolean connected) {
        JPushInterface.connected = connected;
        context.sendBroadcast(intent(context, JPushMessageReceiver.TYPE_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, connected));
    }

    private static void deliver(Context context, String type, JPushMessage message) {
        context.sendBroadcast(intent(context, type).putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
    }

    private static Intent intent(Context context, String type) {
        return new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra(JPushMessageReceiver.EXTRA_TYPE, type);
    }
}
