/*
 * Builds the forgot-password contract on top of SendCodeContract, so the same view, presenter and
 * model also handle sending an SMS code. That view chain also reaches IBaseView, which adds the
 * dialog and loginOut hooks.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import io.reactivex.Observable

interface ForgetPassContract {
    interface IView : SendCodeContract.IView {
        fun forgetFail(msg: String?)
        fun forgetSuc()
    }

    interface IPresenter : SendCodeContract.IPresenter {
        fun forgetPass(param: Map<String, Any>)
    }

    interface IModel : SendCodeContract.IModel {
        fun forgetPass(param: Map<String, Any>): Observable<HttpResult<Any>>
    }
}
