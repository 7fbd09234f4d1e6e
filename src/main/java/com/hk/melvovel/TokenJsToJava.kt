/*
 * Receives calls from page JavaScript through @JavascriptInterface methods, and can answer by
 * loading a callback script on the UI thread. toCallBack passes a non-null result of distribute to
 * onJavaCallJs, while toCall ignores the result.
 */
package com.hk.melvovel

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.tencent.smtt.sdk.WebView

class TokenJsToJava(internal var web: WebView, internal var activity: Activity) {
    @JavascriptInterface
    fun toCallBack(method: String, vararg params: String?) {
        println("toCallBack method $method  返回params: ${GsonUtils.toJson(params)}")
        val array = distribute(method, params)
        array?.let {
            onJavaCallJs(method, it)
        }
    }

    @JavascriptInterface
    fun toCall(method: String, vararg params: String?) {
        println("toCall method $method  返回params: ${GsonUtils.toJson(params)}")
        distribute(method, params)
    }

    fun onJavaCallJs(method: String, params: List<String?>?) {
        // JavaScript interface calls arrive off the UI thread, so loadUrl is posted to it.
        activity.runOnUiThread { web.loadUrl(Util.getCall(method, params)) }
    }

    fun distribute(method: String, params: Array<out String?>): List<String?>? {
        return null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }
}
