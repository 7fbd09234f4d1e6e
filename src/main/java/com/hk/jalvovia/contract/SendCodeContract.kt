/*
 * SMS code contract taking a mobile string and a SendSmsVcodeType. The forgot-password and
 * change-phone contracts extend it, so their views and models inherit sendSuc, sendFail and send.
 */
package com.hk.jalvovia.contract

import com.hk.zenrazo.SendSmsVcodeType
import com.hk.jalvovia.common.HttpResult
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract

interface SendCodeContract {

    interface IView : IBaseView {
        fun sendSuc()
        fun sendFail(msg: String?)
    }

    interface IPresenter : IPresenterContract {
        fun send(mobile: String, type: SendSmsVcodeType)
    }

    interface IModel : IModelContract {
        fun send(mobile: String, type: SendSmsVcodeType): Observable<HttpResult<Any>>
    }
}
