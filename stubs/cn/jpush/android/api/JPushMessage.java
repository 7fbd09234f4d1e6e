// Stand-in for the JPush Android SDK, which no registry serves: a push service, so this keeps its state
// on the device and reports connection and alias results to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private final int errorCode;
    private final String alias;

    public JPushMessage(int errorCode, String alias) {
        this.errorCode = errorCode;
        this.alias = alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
