/*
 * Change-phone model: it inherits send from SendSmsModel and passes bindMemberMobile params
 * unchanged to ApiService.bindMobile.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.UpdatePhoneContract
import io.reactivex.Observable
import net.garrilor.kt.client.HttpFactory

class UpdatePhoneModel : SendSmsModel(), UpdatePhoneContract.IModel {
    override fun bindMemberMobile(params: Map<String, Any>): Observable<HttpResult<Any>> {
        return HttpFactory.getProtocol(ApiService::class.java).bindMobile(params)
    }
}
