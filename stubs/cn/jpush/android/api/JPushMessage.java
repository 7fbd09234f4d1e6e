// Stand-in for the JPush Android SDK, which no registry serves: a push service, so this keeps its state
// on the device and reports connection and alias results to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class JPushMessage implements Serializable {
    private final int errorCode;
    private final int sequence;
    private final String alias;
    private final HashSet<String> tags;

    public JPushMessage(int errorCode, int sequence, String alias, Set<String> tags) {
        this.errorCode = errorCode;
        this.sequence = sequence;
        this.alias = alias;
        this.tags = new HashSet<>(tags);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
