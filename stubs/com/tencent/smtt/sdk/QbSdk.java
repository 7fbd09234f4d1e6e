// Stand-in for the Tencent X5 web core com.tencent.smtt.sdk, which no registry serves: a renderer, so
// this hands on to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private QbSdk() {
    }

    /** No X5 core is on hand: the callback learns that the system core serves. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
