/*
 * Model for the task list that hands the params map unchanged to ApiService.getWomTaskList,
 * obtained from HttpFactory.getProtocol.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.BaseTaskListContract
import com.hk.jalvovia.data.PageData
import com.hk.jalvovia.data.Task
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel
import net.garrilor.kt.client.HttpFactory

class BaseTaskListModel : BaseModel(), BaseTaskListContract.IModel {
    override fun getWomTaskList(params: Map<String, Any>): Observable<HttpResult<PageData<Task>>> {
        // getProtocol is called again on every request, and the Observable is returned for the
        // caller to subscribe to.
        return HttpFactory.getProtocol(ApiService::class.java)
            .getWomTaskList(params)
    }
}
