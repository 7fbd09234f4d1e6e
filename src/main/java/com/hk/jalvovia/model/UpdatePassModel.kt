/*
 * Change-password model that passes its params unchanged to ApiService.updateMemberPassword and
 * returns that Observable of HttpResult<Any>. It builds no params of its own.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.UpdatePassContract
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel
import net.garrilor.kt.client.HttpFactory

class UpdatePassModel : BaseModel(), UpdatePassContract.IModel {
    override fun updatePass(params: Map<String, Any>): Observable<HttpResult<Any>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .updateMemberPassword(params)
    }
}
