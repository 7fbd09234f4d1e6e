/*
 * Initialises the application-wide libraries once when the process starts, then hands the HTTP
 * layer its base URL, request headers, base parameters and log switch, all read from resources.
 */
package com.dalvotra.property

import android.app.Application
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.Utils
import com.hk.jpush.Jpushhelper
import com.tencent.smtt.sdk.QbSdk
import net.garrilor.kt.HttpConfig
import java.util.LinkedHashMap

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        Utils.init(this)
        QbSdk.initX5Environment(this, null)
        initAroute()
        Jpushhelper.init(this)
        initNet()
        initIm()
    }

    /*---------------------------------------- 网络相关 ----------------------------------------*/
    /**
     * 网络配置
     */
    fun initNet() {
        // Both maps keep insertion order. The header map is passed empty, and the base parameters
        // carry only the app id and secret from string resources.
        val headers: MutableMap<String, String> = LinkedHashMap()
        val baseParams: MutableMap<String, String> = LinkedHashMap()
        baseParams["appId"] = resources.getString(R.string.appId)
        baseParams["appSecret"] = resources.getString(R.string.appSecret)
        HttpConfig.init(
            resources.getString(R.string.baseUrl)
            , headers
            , baseParams
            , resources.getBoolean(R.bool.apiLog)//是否打印日志
        )
    }

    private fun initAroute() {
    }

    private fun initIm(){
    }
}
