/*
 * Change-password contract: one params map flows from presenter to model, which returns an
 * Observable of HttpResult<Any>. The view gets updateSuc or a failure message.
 */
package com.hk.jalvovia.contract

import com.hk.jalvovia.common.HttpResult
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract

interface UpdatePassContract {
    interface IView : IBaseView {
        fun updateSuc()
        fun updateFail(msg: String?)
    }

    interface IPresenter : IPresenterContract {
        fun updatePass(p: Map<String, Any>)
    }

    interface IModel : IModelContract {
        fun updatePass(p: Map<String, Any>): Observable<HttpResult<Any>>
    }
}
