/*
 * Implements the task detail model by passing each params map unchanged to the matching ApiService
 * call from HttpFactory.getProtocol. Each call returns that Observable for the presenter to
 * subscribe to. Nothing is cached between calls, and getProtocol is called again on every request.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.TaskDetailContract
import com.hk.jalvovia.data.Order
import com.hk.jalvovia.data.Repair
import com.hk.jalvovia.data.Task
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel
import net.garrilor.kt.client.HttpFactory

class TaskDetailModel : BaseModel(), TaskDetailContract.IModel {
    override fun getWomTask(params: Map<String, Any>): Observable<HttpResult<Task>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .getWomTask(params)
    }

    override fun getTownRepair(params: Map<String, Any>): Observable<HttpResult<Repair>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .getTownRepair(params)
    }

    override fun getMallOrder(params: Map<String, Any>): Observable<HttpResult<Order>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .getMallOrder(params)
    }

    /**
     * Uses the same ApiService.getMallOrder call as getMallOrder with the same params, so only the
     * contract method name tells the two requests apart.
     */
    override fun getMallOrder1(params: Map<String, Any>): Observable<HttpResult<Order>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .getMallOrder(params)
    }

    override fun updateWomTask(params: Map<String, Any>): Observable<HttpResult<Any>> {
        return HttpFactory.getProtocol(ApiService::class.java).updateWomTask(params)
    }
}
