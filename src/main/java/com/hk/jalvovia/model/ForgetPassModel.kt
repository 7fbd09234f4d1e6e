/*
 * Forgot-password model that inherits send from SendSmsModel, covering the SendCodeContract part
 * of ForgetPassContract.IModel. forgetPass passes its params unchanged to
 * ApiService.resetMemberPassword.
 */
package com.hk.jalvovia.model

import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.ForgetPassContract
import io.reactivex.Observable
import net.garrilor.kt.client.HttpFactory

class ForgetPassModel : SendSmsModel(), ForgetPassContract.IModel {
    override fun forgetPass(params: Map<String, Any>): Observable<HttpResult<Any>> {
        return HttpFactory.getProtocol(ApiService::class.java)
            .resetMemberPassword(params)
    }
}
