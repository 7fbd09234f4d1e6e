// Stand-in for the Tencent X5 web core com.tencent.smtt.sdk, which no registry serves: a renderer, so
// this hands on to the system WebView.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
