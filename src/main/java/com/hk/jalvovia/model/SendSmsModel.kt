/*
 * Builds the request for sending an SMS code. It is open so that ForgetPassModel and
 * UpdatePhoneModel can reuse send for their own contracts.
 */
package com.hk.jalvovia.model

import com.hk.zenrazo.SendSmsVcodeType
import com.hk.jalvovia.common.ApiService
import com.hk.jalvovia.common.HttpResult
import com.hk.jalvovia.contract.SendCodeContract
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel
import net.garrilor.kt.client.HttpFactory

open class SendSmsModel : BaseModel(), SendCodeContract.IModel {
    override fun send(mobile: String, type: SendSmsVcodeType): Observable<HttpResult<Any>> {
        // A new map is built on each call, so requests share no state.
        val param = mutableMapOf<String, String>()
        param["mobile"] = mobile
        // The type's code is sent as text: a code of 2 becomes the string "2" before the map goes
        // to memberSendSmsVcode.
        param["type"] = type.code.toString()

        return HttpFactory.getProtocol(ApiService::class.java).memberSendSmsVcode(param)
    }
}
