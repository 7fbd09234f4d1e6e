/*
 * Builds and injects the JavaScript that bridges an H5 page and native code. registerJs resets
 * window.app with an empty _callbacks map, then defines one function per listed method name. Names
 * in jsmethodsCall store the page's callback and forward through window.token.toCallBack. Names in
 * jsmethodsUnCall forward through toCall only. getCall later produces the script that invokes
 * every stored callback for a method, and unRegisterJs deletes those stored lists. The object also
 * holds page paths, WebView settings and localStorage helpers.
 */
package com.hk.melvovel

import android.content.Context
import android.os.Build
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

object Util {


    const val localHtml = "https://portal.example/"

    const val agreement01 = "h5/#/pages/service-protocol/service-protocol"
    const val agreement02 = "h5/#/pages/service-protocol/privacy-protocol"

    const val REGISTER = "register/-666"
    const val FORGETPASS = "forgetpass"


    /*h5 拉起原生*/
    const val ENTRY_GAME = "entryGame"

    const val PUSH = "push"
    const val BACK_NATIVE = "backToNative"
    const val UPDATE_USER_INFO = "updateUserInfo"
    const val SET_LANGUAGE = "setLanguage"
    const val LOGOUT = "logout"

    const val GET_VERSION = "getVersion"
    const val IS_MY_FRIEND = "isMyFriend"
    const val SCANNER = "scanner"


    /**
     * Names here get a callback-storing wrapper in registerJs; add a method here if native code
     * must answer it through getCall.
     */
    var jsmethodsCall = arrayOf(IS_MY_FRIEND, SCANNER, GET_VERSION)
    /**
     * Names here are one-way: the page's call reaches native code, but no callback is kept.
     */
    var jsmethodsUnCall = arrayListOf(PUSH, BACK_NATIVE, ENTRY_GAME, UPDATE_USER_INFO, SET_LANGUAGE, LOGOUT)


    private fun setLocalStorage(webView: WebView, key: String, value: String) {
        // evaluateJavascript exists from API 19 (KITKAT); older versions fall back to a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.setItem('$key','$value');", null)
        } else {
            webView.loadUrl("javascript:localStorage.setItem('$key','$value');")
        }

    }


    private fun getLocalStorage(webView: WebView, key: String, call: ValueCallback<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.getItem('$key');", call)
        } else {
            webView.loadUrl("javascript:localStorage.getItem('$key');")
            // Below KITKAT the stored value is not read back; the callback receives
            // Unit.toString() at once.
            call.onReceiveValue(Unit.toString())
        }

    }


    fun initWebSetting(webView: WebView, context: Context) {
        // Later setters override earlier ones, so the app cache ends at Long.MAX_VALUE size in the
        // "appcache" directory rather than 8 MB in cacheDir.
        webView.settings.apply {
            this.domStorageEnabled = true
            this.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
            val appCacheDir = context.applicationContext.cacheDir.absolutePath
            this.setAppCachePath(appCacheDir)
            this.allowFileAccess = true
            this.setAppCacheEnabled(true)
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            this.setSupportZoom(true)
            this.builtInZoomControls = true
            this.setUseWideViewPort(true)
            this.setSupportMultipleWindows(false)
            this.setAppCacheEnabled(true)
            this.domStorageEnabled = true
            this.javaScriptEnabled = true
            this.setGeolocationEnabled(true)
            this.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            this.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).path)
            this.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).path)
            this.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).path)
            this.setPluginState(WebSettings.PluginState.ON_DEMAND)
        }
    }

    fun getCall(method: String, params: List<String?>?): String {
        var str = ""
        if (params != null) {
            // Each param is wrapped in single quotes and joined with commas; for ["a", null] the
            // result is 'a','null'.
            for (item in params) {
                if (str.isNotEmpty()) {
                    str += (",'" + item + "'")
                } else {
                    str = "'$item'"
                }
            }
        }
        // The script calls each function stored under _callbacks[method] with those arguments, and
        // does nothing if no list exists for that method.
        return """
        javascript:
        var arrayEvent = window.app._callbacks['$method'];
            if (arrayEvent instanceof Array) {
                for (var i in arrayEvent) {
                    if (typeof arrayEvent[i] === 'function') {
                        arrayEvent[i](${str})
                    }
                }
            };
    """.trimIndent()
    }

    fun registerJs(webView: WebView) {
        // This must run before the method definitions, since they write into
        // window.app._callbacks; it also discards callbacks from an earlier registration.
        webView.loadUrl("javascript:window.app = { _callbacks: {} };")
        for (m in jsmethodsCall) {
            webView.loadUrl(getJsMethod(m))
        }
        for (m in jsmethodsUnCall) {
            webView.loadUrl(getJsMethodUnCall(m))
        }
    }

    fun unRegisterJs(webView: WebView) {
        // Only the stored callback lists are deleted; the window.app functions themselves stay
        // defined.
        for (m in jsmethodsCall) {
            webView.loadUrl(getUnregisterJs(m))
        }
        for (m in jsmethodsUnCall) {
            webView.loadUrl(getUnregisterJs(m))
        }
    }

    /**
     * A callback is kept only when the second argument is a function. Repeated calls append, so
     * every stored callback runs each time getCall's script fires for that method.
     */
    private fun getJsMethod(method: String?): String {
        return """
        javascript:
        window.app.$method = function(params, callback) {
            if (typeof window.app._callbacks['$method'] === 'undefined') {
                window.app._callbacks['$method'] = []
            }
            if (typeof callback === 'function') {
                window.app._callbacks['$method'].push(callback)
            }
                window.token.toCallBack('$method',params)
            };
    """.trimIndent()
    }

    private fun getJsMethodUnCall(method: String?): String {
        return """
        javascript:
        window.app.$method = function(params) {
                window.token.toCall('$method',params)
            };
    """.trimIndent()
    }

    private fun getUnregisterJs(method: String?): String {
        return """
        javascript:
        delete window.app._callbacks['$method'];
    """.trimIndent()
    }

    fun initSetWebLogin(webView: WebView) {

    }
}
