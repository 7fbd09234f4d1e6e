/*
 * Declares the Retrofit interface for the account, task, mall-order and repair calls. Each method
 * names its endpoint with an ApiMethod constant, which already holds the script path and a
 * "method=" query. The caller's map is sent as extra query parameters through @QueryMap, including
 * on the POST calls, so no call puts anything in a request body. Every call returns an RxJava
 * Observable of an HttpResult that wraps the typed payload.
 */
package com.hk.jalvovia.common

import com.hk.zenrazo.ApiMethod
import com.hk.jalvovia.data.LoginUser
import com.hk.jalvovia.data.Order
import com.hk.jalvovia.data.PageData
import com.hk.jalvovia.data.Repair
import com.hk.jalvovia.data.Task

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from emitting wildcard generics such as Map<String, ? extends Object> in the Java
 * signatures that Retrofit reads by reflection.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * 登录
     */
    @GET(ApiMethod.method_login)
    fun apiLogin(@QueryMap params: Map<String, String>): Observable<HttpResult<LoginUser>>

    /**
     * 绑定手机
     */
    @GET(ApiMethod.method_bind_phone)
    fun bindMobile(@QueryMap params: Map<String, Any>): Observable<HttpResult<Any>>

    /**
     * 获取验证码
     */
    @GET(ApiMethod.method_sms_code)
    fun memberSendSmsVcode(@QueryMap params: Map<String, String>): Observable<HttpResult<Any>>

    /**
     * 重置会员登录密码
     */
    @GET(ApiMethod.method_forget_pass)
    fun resetMemberPassword(@QueryMap params: Map<String, Any>): Observable<HttpResult<Any>>

    /**
     * 修改会员密码
     */
    @GET(ApiMethod.method_update_pass)
    fun updateMemberPassword(@QueryMap params: Map<String, Any>): Observable<HttpResult<Any>>


    /**
     * 分派任务列表
     */
    @POST(ApiMethod.getWomTaskList)
    fun getWomTaskList(@QueryMap params: Map<String, Any>): Observable<HttpResult<PageData<Task>>>

    /**
     * 获取任务信息
     */
    @POST(ApiMethod.getWomTask)
    fun getWomTask(@QueryMap params: Map<String, Any>): Observable<HttpResult<Task>>


    /**
     * 任务状态修改
     */
    @POST(ApiMethod.updateWomTask)
    fun updateWomTask(@QueryMap params: Map<String, Any>): Observable<HttpResult<Any>>


    /**
     * 商城订单派发
     */
    @POST(ApiMethod.getMallOrder)
    fun getMallOrder(@QueryMap params: Map<String, Any>): Observable<HttpResult<Order>>


    /**
     * 物业维修派单
     */
    @POST(ApiMethod.getTownRepair)
    fun getTownRepair(@QueryMap params: Map<String, Any>): Observable<HttpResult<Repair>>

}
